/*
 * Shows one row per student and merges the server flags in studentlistdata with local database
 * state to set the attendance checkbox, the practical and theory status texts, and the camera icon
 * colours. Row clicks send attendance and logout requests through the retrofit service singleton,
 * and start camera captures for an ID photo or a profile photo. The hosting activity has to pass
 * its results into onActivityResult, because an adapter is not called by the framework. That
 * method reads the captured temp file, rotates it, stamps a date on it, saves it as a JPEG under
 * the Pictures directory, records it in the database and refreshes the list. The image click
 * handlers and onActivityResult share the str_studentid and str_pratciceid fields, so only the
 * most recently started capture is tracked.
 */
package com.ixnorex.eeskill.Adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnorex.eeskill.Activities.Student_List_Activity;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Helper.DBHelper;
import com.ixnorex.eeskill.Helper.Utils;
import com.ixnorex.eeskill.Pojos.AttendenceResponse;
import com.ixnorex.eeskill.Pojos.StudentDetaisTestList;
import com.ixnorex.eeskill.R;
import com.ixnorex.eeskill.Services.NSDC_Services;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

public class Student_list_adapter extends RecyclerView.Adapter<Student_list_adapter.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list by reference. The attendance callback writes server results straight
     * into its elements.
     */
    private ArrayList<StudentDetaisTestList.Data> studentlistdata;
    Student_List_Activity studentListActivity;
    private DBHelper dbHelper;
    /**
     * str_pratciceid and str_studentid are set by an image click and read later in
     * onActivityResult to name the saved file and its database row. str_batchid is read once in
     * the constructor from preferences and is empty when no "batch_id" was saved.
     */
    private String str_pratciceid = "", str_studentid = "", str_batchid = "";
    /**
     * These two request codes are the only ones onActivityResult acts on, and they tell an ID
     * capture apart from a profile capture.
     */
    private static final int REQUEST_ID_IMAGE_CAPTURE = 1;
    private static final int REQUEST_PROFILE_IMAGE_CAPTURE = 2;
    /**
     * A single shared progress dialog. showProgressDialog dismisses any current one before
     * replacing it.
     */
    private Dialog dialog;

    /**
     * "hh" is a 12-hour clock and "a" appends the AM/PM marker. Locale.US keeps the digits and the
     * marker in ASCII whatever the device locale.
     */
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.US);

    public Student_list_adapter(Context mContext, ArrayList<StudentDetaisTestList.Data> studentlistdata, Student_List_Activity studentListActivity) {
        this.context = mContext;
        this.studentlistdata = studentlistdata;
        this.studentListActivity = studentListActivity;
        this.dbHelper = new DBHelper(studentListActivity);
        // Read once, so a batch change in preferences reaches this adapter only when a new adapter
        // is built.
        this.str_batchid = AppPreferenceManager.getInstance(mContext).getString("batch_id", "");
    }

    @NonNull
    @Override
    public Student_list_adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so the row's layout params are resolved.
        View v = LayoutInflater.from(context).inflate(R.layout.activity_student_adapter_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final Student_list_adapter.ViewHolder viewHolder, final int position) {

        // The serial number is 1-based, so position 0 shows "1".
        viewHolder.S_No.setText(String.valueOf(position + 1));
        viewHolder.studeEnrollNo.setText(studentlistdata.get(position).getENROLLMENT_NO());
        viewHolder.studentname.setText(studentlistdata.get(position).getSTUDENT_NAME());
        // Sets the server's attendance flag first. Any value other than "1" or "0" leaves the
        // checkbox as the recycled row last had it.
        if (studentlistdata.get(position).getATTENDANCE().equalsIgnoreCase("1")) {
            viewHolder.chekAtendence.setChecked(true);
        }else if(studentlistdata.get(position).getATTENDANCE().equalsIgnoreCase("0")) {
            viewHolder.chekAtendence.setChecked(false);
        }
        // The local database value, when it is "1" or "0", replaces the server value just applied.
        // Each bind of a locally checked row also overwrites the ACCESSOR_TEST_ID preference, so
        // the last such row bound wins.
        if (dbHelper.getChekAttendence(studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(), str_batchid, studentListActivity).equalsIgnoreCase("1")) {
            viewHolder.chekAtendence.setChecked(true);
            AppPreferenceManager.getInstance(context).saveString("ACCESSOR_TEST_ID", studentlistdata.get(position).getPRACTICE_ID());
        }else if (dbHelper.getChekAttendence(studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(), str_batchid, studentListActivity).equalsIgnoreCase("0")) {
            viewHolder.chekAtendence.setChecked(false);
        }

        // The practical status is set in layers, and each later check overwrites the earlier text.
        // Example: PRAC_SYNC "0" with PUBLISH "1" gives "Not Start"; a local status of
        // "Incomplete" turns it into "In Progress"; a local sync flag of "1" finally shows
        // "Synced".
        if (studentlistdata.get(position).getPRAC_SYNC().equalsIgnoreCase("0")) {
            if (studentlistdata.get(position).getPUBLISH().equalsIgnoreCase("1")) {
                viewHolder.PracticalTest.setText("Not Start");
                viewHolder.PracticalTest.setClickable(false);
            }else{
                viewHolder.PracticalTest.setText("Not Published");
                viewHolder.PracticalTest.setClickable(false);
            }
        } else if (studentlistdata.get(position).getPRAC_SYNC().equalsIgnoreCase("1")) {
            viewHolder.PracticalTest.setText("Synced");
            viewHolder.PracticalTest.setClickable(false);
        }

        // Neither text is set when EXAM_SYNC is anything other than "0" or "1", so a recycled row
        // keeps its previous theory text.
        if (studentlistdata.get(position).getEXAM_SYNC().equalsIgnoreCase("0")) {
            viewHolder.Theorytest.setText("Not Start");
        } else if (studentlistdata.get(position).getEXAM_SYNC().equalsIgnoreCase("1")) {
            viewHolder.Theorytest.setText("Synced");
        }

        // Practical tests are keyed in the database as batch id, a hyphen, and the practice id,
        // e.g. batch "B1" with practice "7" gives "B1-7". Theory tests use TEST_ID alone.
        if (dbHelper.getTestStatus(str_batchid + "-" + studentlistdata.get(viewHolder.getAdapterPosition()).getPRACTICE_ID(),
                studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(), studentListActivity).equalsIgnoreCase("Completed")) {
            viewHolder.PracticalTest.setText("Sync");
            viewHolder.PracticalTest.setClickable(false);
        }else if (dbHelper.getTestStatus((str_batchid + "-" + studentlistdata.get(viewHolder.getAdapterPosition()).getPRACTICE_ID()),
                studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(),studentListActivity).equalsIgnoreCase("Incomplete")) {
            viewHolder.PracticalTest.setText("In Progress");
            viewHolder.PracticalTest.setClickable(false);
        }
        if (dbHelper.GetTestSyncStatus((str_batchid + "-" + studentlistdata.get(viewHolder.getAdapterPosition()).getPRACTICE_ID()),
                studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(), studentListActivity).equalsIgnoreCase("1")) {
            viewHolder.PracticalTest.setText("Synced");
            viewHolder.PracticalTest.setClickable(false);
        }
        // This theory sync check runs before the theory status checks below, so a local
        // "Completed" or "Incomplete" status replaces the "Synced" text set here.
        if (dbHelper.GetTestSyncStatus((studentlistdata.get(viewHolder.getAdapterPosition()).getTEST_ID()),
                studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(), studentListActivity).equalsIgnoreCase("1")) {
            viewHolder.Theorytest.setText("Synced");
            viewHolder.Theorytest.setClickable(false);
        }

        //Theory Test status
        if (dbHelper.getTestStatus(studentlistdata.get(viewHolder.getAdapterPosition()).getTEST_ID(),
                studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(), studentListActivity).equalsIgnoreCase("Completed")) {
            viewHolder.Theorytest.setText("Sync");
        } else if (dbHelper.getTestStatus(studentlistdata.get(viewHolder.getAdapterPosition()).getTEST_ID(),
                studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(), studentListActivity).equalsIgnoreCase("Incomplete")) {

            // A stored count of "4" shows "Test Locked". Clicking the attendance checkbox resets
            // that count to "0".
            if (dbHelper.GetTestCountStatus(studentlistdata.get(viewHolder.getAdapterPosition()).getTEST_ID(),
                    studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(),studentListActivity).equalsIgnoreCase("4")) {
                viewHolder.Theorytest.setText("Test Locked");
            }else {
                viewHolder.Theorytest.setText("In Progress");
            }
        }

        //ID image Cameara Icon
        if (!dbHelper.getBatchImageStatusAdapter(studentlistdata.get(viewHolder.getAdapterPosition()).getPRACTICE_ID(),
                studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(), "IdImage",studentListActivity)) {
            viewHolder.idimage.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
        } else {
            viewHolder.idimage.setImageResource(R.drawable.ic_camera_alt_black_24dp);
        }
        //Profile image camera icon
        if (!dbHelper.getBatchImageStatusAdapter(studentlistdata.get(viewHolder.getAdapterPosition()).getPRACTICE_ID(),
                studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(), "ProfileImage",studentListActivity)) {
            viewHolder.profile_image.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
        } else {
            viewHolder.profile_image.setImageResource(R.drawable.ic_camera_alt_black_24dp);
        }
        //Student attendance
        viewHolder.chekAtendence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.networkAvailable(context)) {
                    // The last argument is a JSON fragment built by concatenation, e.g.
                    // "testId":"7","studentId":"42".
                    String data = Utils.getRequestDataString("saveStudentAttendance", "", "",
                            "\"testId\":" + "\"" + studentlistdata.get(viewHolder.getAdapterPosition()).getPRACTICE_ID() + "\"" + "," +
                                    "\"studentId\":" + "\"" + studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID() + "\"");

                    // The position is captured at click time, and the asynchronous callback later
                    // writes the server's attendance into the list element at that index.
                    getmarkstudentadata(data,studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(),studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_NAME(),viewHolder.getAdapterPosition());

                }
                dbHelper.updateAttendance(studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(), str_batchid,studentListActivity);
                // A locked count of "4" is reset to "0" here, which on the next bind turns a "Test
                // Locked" theory row back to "In Progress".
                if (dbHelper.GetTestCountStatus(studentlistdata.get(viewHolder.getAdapterPosition()).getTEST_ID(),
                        studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(),studentListActivity).equalsIgnoreCase("4")) {
                    dbHelper.updateTestCountStatus(studentlistdata.get(viewHolder.getAdapterPosition()).getTEST_ID(),
                            studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID(), "0", context);
                }
                // Rebinds every row so the checkbox and status texts are read again from the
                // database. The server reply changes the list later without a notify, so it shows
                // only on a later bind.
                notifyDataSetChanged();
            }
        });
        //Student logout
        viewHolder.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.networkAvailable(context)) {
                    String data = Utils.getRequestDataString("forStudentLogout", "", "",
                            "\"studentId\":" + "\"" + studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID() + "\"");
                    // getStudentlogout checks the network again before it sends the request.
                    getStudentlogout(data);
                } else {
                    Utils.showAlertDialog(context, "Please Connect your internet first!!");
                }
            }
        });

        viewHolder.idimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The ids are stored in fields rather than locals because the capture result
                    // arrives later in onActivityResult, which needs them for the file name and
                    // the database row.
                    str_studentid = studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID();
                    str_pratciceid = studentlistdata.get(viewHolder.getAdapterPosition()).getPRACTICE_ID();
                    if (dbHelper.getBatchImageStatusAdapter(str_pratciceid, str_studentid, "IdImage",studentListActivity)) {
                        if (checkPermissionCamera()) {
                            try {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                                // The camera writes to this fixed name in the external storage
                                // root, and onActivityResult looks for that same name. A second
                                // capture therefore overwrites the first if it wasn't processed.
                                File imagesFolder = new File(Environment.getExternalStorageDirectory(), "student_id_image.jpg");
                                Uri image;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    image = FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", imagesFolder);
                                } else {
                                    image = Uri.fromFile(imagesFolder);
                                }
                                // The context must be an AppCompatActivity, otherwise the cast
                                // throws and the catch only logs it. The result goes to that
                                // activity, which must forward it to onActivityResult here.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, image);
                                ((AppCompatActivity) context).startActivityForResult(intent, REQUEST_ID_IMAGE_CAPTURE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Only reports a missing permission. checkPermissionCamera never
                            // requests it.
                            Utils.showAlertDialog(context, "Please Allow Camera Permission!!");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewHolder.profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    str_studentid = studentlistdata.get(viewHolder.getAdapterPosition()).getSTUDENT_ID();
                    str_pratciceid = studentlistdata.get(viewHolder.getAdapterPosition()).getPRACTICE_ID();
                    // Same flow as the ID image, but with request code 2 and its own temp file
                    // name, so the two results can't be confused.
                    if (dbHelper.getBatchImageStatusAdapter(str_pratciceid, str_studentid, "ProfileImage",studentListActivity)) {
                        if (checkPermissionCamera()) {
                            try {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                                File imagesFolder = new File(Environment.getExternalStorageDirectory(), "student_profile_image.jpg");
                                Uri image;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    image = FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", imagesFolder);
                                } else {
                                    image = Uri.fromFile(imagesFolder);
                                }

                                intent.putExtra(MediaStore.EXTRA_OUTPUT, image);
                                ((AppCompatActivity) context).startActivityForResult(intent, REQUEST_PROFILE_IMAGE_CAPTURE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Utils.showAlertDialog(context, "Please Allow Camera Permission!!");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Shows the progress dialog, sends the logout request and reports the "result" field of the
     * JSON reply. Both callbacks dismiss the dialog. A null body shows nothing, and a reply
     * without "result" throws JSONException, which is only logged.
     */
    private void getStudentlogout(String data) {
        if (Utils.networkAvailable(context)) {
            showProgressDialog();
            NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).forStudentLogout(data).enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    dismissProgressDialog();
                    try {
                        String jsondata = response.body();
                        if (jsondata != null) {
                            JSONObject jsonObject = new JSONObject(jsondata);
                            String res = jsonObject.getString("result");
                            if (res.trim().equalsIgnoreCase("success")) {
                                Utils.showAlertDialog(context, "Successfully Logout...");
                            } else {
                                Utils.showAlertDialog(context, "Please Try Again to Logout!!");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    dismissProgressDialog();
                    t.printStackTrace();
                }

            });
        } else {
            Utils.showAlertDialog(context, "Please Connect your Internet Connection!!");
        }
    }

    /**
     * Returns zero for both a null list and an empty list.
     */
    @Override
    public int getItemCount() {
        if (studentlistdata != null && !studentlistdata.isEmpty()) {
            return studentlistdata.size();
        }
        return 0;
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor and can be read only
     * after it returns.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.S_No)
        TextView S_No;

        @BindView(R.id.studentname)
        TextView studentname;

        @BindView(R.id.studeEnrollNo)
        TextView studeEnrollNo;

        @BindView(R.id.logout)
        Button logout;

        @BindView(R.id.chekAtendence)
        CheckBox chekAtendence;

        @BindView(R.id.idimage)
        ImageView idimage;

        @BindView(R.id.profile_image)
        ImageView profile_image;

        @BindView(R.id.PracticalTest)
        TextView PracticalTest;

        @BindView(R.id.Theorytest)
        TextView Theorytest;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Only checks the runtime grant. On API 23 and up the permission must have been requested
     * elsewhere, or this stays false.
     */
    private boolean checkPermissionCamera() {
        return ContextCompat.checkSelfPermission(context, CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Acts only on the two capture request codes with RESULT_OK or RESULT_CANCELED. Other codes
     * and result values are ignored. A successful capture is decoded, rotated, date-stamped,
     * saved, recorded in the database and the list is refreshed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        String folder_main = "NSDC_EESKILL";

        if (requestCode == REQUEST_ID_IMAGE_CAPTURE && resultCode == RESULT_OK) {

            // Falls back to the storage directory itself when the captured file is not found
            File f = new File(Environment.getExternalStorageDirectory().toString());
            try {
                // Scans the storage root for the temp name used when the camera was started.
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("student_id_image.jpg")) {
                        f = temp;
                        break;
                    }
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at half width and half height, so a 4000x3000 photo becomes 2000x1500
                // and uses a quarter of the memory.
                options.inSampleSize = 2;

                Bitmap decoded = null;

                try {

                    URL url = new URL("file://" + f.getAbsolutePath());
                    InputStream is = (InputStream) url.getContent();
                    Uri mImageCaptureUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mImageCaptureUri = FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", f);
                    } else {
                        mImageCaptureUri = Uri.fromFile(f);
                    }

                    // The orientation in degrees is read from the photo before decoding and
                    // applied as a rotation below.
                    int photoOrientation = Utils.getCameraPhotoOrientation(context, mImageCaptureUri, f.getAbsolutePath());

                    Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
                    is.close();
                    Matrix matrix = new Matrix();
                    // Rotates about the bitmap's centre, and createBitmap then fits the rotated
                    // result to its new bounds.
                    matrix.setRotate(photoOrientation, ((float) bitmap.getWidth()
                            / 2), ((float) bitmap.getHeight() / 2));
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                            options.outWidth, options.outHeight, matrix,
                            true);
                    // A mutable copy is needed because a Canvas can draw only into a mutable
                    // bitmap.
                    decoded = rotatedBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    // Stamp the capture date on the image
                    Canvas canvas = new Canvas(decoded);
                    Paint paint = new Paint();
                    paint.setTextSize(35);
                    paint.setColor(Color.BLUE);
                    paint.setStyle(Paint.Style.FILL);

                    // The width of "yY" is used as a vertical offset, so the text baseline sits at
                    // that value plus 15 px, 20 px from the left edge.
                    float height = paint.measureText("yY");

                    // The stamp shows the time the photo is saved.
                    String date = dateFormat2.format(Calendar.getInstance().getTime());
                    canvas.drawText(date, 20f, height + 15f, paint);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // The output goes to a folder under the public Pictures directory. mkdirs does
                // nothing if the folder already exists.
                String targetPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES) + "/" + folder_main + "/";
                File targetFiles = new File(targetPath);
                targetFiles.mkdirs();

                // The temp capture is deleted before the output is written, so from here on the
                // image exists only in decoded.
                f.delete();
                OutputStream fOutputStream = null;

                // Example: practice "7" and student "42" give Id_7_42.jpg, so a retake for the
                // same pair overwrites the earlier file.
                String imageFileName = "Id_" + str_pratciceid + "_" + str_studentid + ".jpg";

                File dir = new File (targetPath);
                File imageFile = new File(dir, imageFileName);

                try {
                    fOutputStream = new FileOutputStream(imageFile);
                    // Compresses at JPEG quality 60 out of 100.
                    decoded.compress(Bitmap.CompressFormat.JPEG, 60, fOutputStream);

                    fOutputStream.flush();
                    fOutputStream.close();


                    // The database row is inserted only after the file was written and closed. The
                    // refresh then turns this row's ID icon to the recorded state.
                    dbHelper.insertbatchimges(imageFileName,str_batchid,"IdImage",str_studentid,str_pratciceid,studentListActivity);
                    notifyDataSetChanged();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == REQUEST_ID_IMAGE_CAPTURE && resultCode == RESULT_CANCELED) {
            // A cancelled capture leaves the database and any earlier saved image unchanged.
            Toast.makeText(context, "User cancelled the ID Image capture", Toast.LENGTH_LONG).show();
        } else if (requestCode == REQUEST_PROFILE_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // Falls back to the storage directory itself when the captured file is not found
            File f = new File(Environment.getExternalStorageDirectory().toString());
            try {
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("student_profile_image.jpg")) {
                        f = temp;
                        break;
                    }
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;

                Bitmap decoded = null;

                try {

                    URL url = new URL("file://" + f.getAbsolutePath());
                    InputStream is = (InputStream) url.getContent();
                    Uri mImageCaptureUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mImageCaptureUri = FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", f);
                    } else {
                        mImageCaptureUri = Uri.fromFile(f);
                    }

                    int photoOrientation = Utils.getCameraPhotoOrientation(context, mImageCaptureUri, f.getAbsolutePath());

                    Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
                    is.close();
                    Matrix matrix = new Matrix();
                    matrix.setRotate(photoOrientation, ((float) bitmap.getWidth()
                            / 2), ((float) bitmap.getHeight() / 2));
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                            options.outWidth, options.outHeight, matrix,
                            true);
                    decoded = rotatedBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    // Stamp the capture date on the image
                    Canvas canvas = new Canvas(decoded);
                    Paint paint = new Paint();
                    paint.setTextSize(35);
                    paint.setColor(Color.BLUE);
                    paint.setStyle(Paint.Style.FILL);

                    float height = paint.measureText("yY");

                    String date = dateFormat2.format(Calendar.getInstance().getTime());
                    canvas.drawText(date, 20f, height + 15f, paint);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                String targetPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES) + "/" + folder_main + "/";
                File targetFiles = new File(targetPath);
                targetFiles.mkdirs();

                f.delete();
                OutputStream fOutputStream = null;

                // Example: practice "7" and student "42" give Profile_7_42.jpg, which sits beside
                // Id_7_42.jpg in the same folder.
                String imageFileName = "Profile_" + str_pratciceid + "_" + str_studentid + ".jpg";

                File dir = new File (targetPath);
                File imageFile = new File(dir, imageFileName);

                try {
                    fOutputStream = new FileOutputStream(imageFile);
                    decoded.compress(Bitmap.CompressFormat.JPEG, 60, fOutputStream);

                    fOutputStream.flush();
                    fOutputStream.close();


                    // Recorded with the type "ProfileImage", which is the value the profile icon
                    // check in onBindViewHolder reads.
                    dbHelper.insertbatchimges(imageFileName,str_batchid,"ProfileImage",str_studentid,str_pratciceid,studentListActivity);
                    notifyDataSetChanged();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == REQUEST_PROFILE_IMAGE_CAPTURE && resultCode == RESULT_CANCELED) {
            Toast.makeText(context, "User cancelled the Profile Image capture", Toast.LENGTH_LONG).show();

        }

    }


    /**
     * Any current dialog is dismissed first, so only one is ever shown. Because it can't be
     * cancelled, the request callbacks must dismiss it.
     */
    public void showProgressDialog() {
        try {
            dismissProgressDialog();
            dialog = new Dialog(context, R.style.TransparentDialog);
            @SuppressLint("InflateParams") View progressView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_custom_progress_dialog, null);
            dialog.setContentView(progressView);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call when no dialog was ever created or it is already hidden. Failures are only
     * logged.
     */
    public void dismissProgressDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the attendance request and, on a "Success" result, copies the returned attendance
     * value into the list element at position. This method doesn't open a progress dialog; its
     * dismiss calls close whatever dialog is currently showing.
     */
    private void getmarkstudentadata(String requestData,final String studentid,String studentname,final int position){
        try {
            if (Utils.networkAvailable(context)) {
                NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).getattendenceresponse(requestData).enqueue(new Callback<AttendenceResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AttendenceResponse> call, @NonNull Response<AttendenceResponse> response) {
                        try {
                            AttendenceResponse attendenceresponse= response.body();
                            // A null body makes this throw. The catch logs it and shows the
                            // same message.
                            if (attendenceresponse.getResult().equalsIgnoreCase("Success")) {
                                // The list is changed without a notify, so the checkbox reflects
                                // this value only on a later bind, and the local database value
                                // still takes precedence there.
                                studentlistdata.get(position).setATTENDANCE(attendenceresponse.getData().getATTENDANCE());

                            } else {
                                Utils.showAlertDialog(context, "Something went wrong while mark student attendance! Please Try Again!");
                            }
                        }catch (Exception e1){
                            e1.printStackTrace();
                            dismissProgressDialog();
                            Utils.showAlertDialog(context, "Something went wrong while mark student attendance! Please Try Again!");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AttendenceResponse> call, @NonNull Throwable t) {
                        t.printStackTrace();
                        dismissProgressDialog();
                        // Only timeouts and unknown hosts show an alert. Every other failure is
                        // only logged.
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                        }
                    }
                });
            } else {
                // Reached only if the network went away between the click's check and this one.
                Utils.showAlertDialog(context, "Please Connect your Internet Connection!!");
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
}

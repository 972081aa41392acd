package com.ixnorex.eeskill.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.ixnorex.eeskill.Adapters.Student_list_adapter;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Helper.DBHelper;
import com.ixnorex.eeskill.Helper.Upload_Data;
import com.ixnorex.eeskill.Helper.Upload_Student_Test_Images;
import com.ixnorex.eeskill.Helper.Utils;
import com.ixnorex.eeskill.Pojos.AttendenceResponse;
import com.ixnorex.eeskill.Pojos.ImageLogPojo;
import com.ixnorex.eeskill.Pojos.QuestionObject;
import com.ixnorex.eeskill.Pojos.SaveTestPojo;
import com.ixnorex.eeskill.Pojos.StudentAttendance;
import com.ixnorex.eeskill.Pojos.StudentDetaisTestList;
import com.ixnorex.eeskill.Pojos.StudentFeedbackPojo;
import com.ixnorex.eeskill.Pojos.StudentFeedlogPojo;
import com.ixnorex.eeskill.R;
import com.ixnorex.eeskill.Services.NSDC_Services;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.fabric.sdk.android.Fabric;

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
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Relies on Base_Activity for the context field and for showProgressDialog and
 * dismissProgressDialog. On Android, Retrofit delivers enqueue callbacks on the main thread, and
 * AsyncTask runs onPostExecute there too. Every callback below therefore touches views, dialogs
 * and the adapter directly, and the activity's fields are only written from main-thread code.
 */
public class Student_List_Activity extends Base_Activity {

    /**
     * ButterKnife.bind in onCreate fills both views from the inflated layout, so they stay null
     * until that call has run after setContentView.
     */
    @BindView(R.id.student_list)
    RecyclerView student_recycler_list;
    @BindView(R.id.layout_nobatch)
    LinearLayout layout_nobatch;
    /**
     * Created only when the cached list has entries. onResume, the forwarded camera results in
     * onActivityResult and the end of sendAssessorMail all call into it.
     */
    Student_list_adapter student_list_adapter;
    /**
     * Starts empty and is replaced by the Gson result in onCreate. Besides feeding the adapter,
     * sendAssessorMail walks it to rebuild each student's Id_ and Profile_ file names from
     * PRACTICE_ID and STUDENT_ID.
     */
    ArrayList<StudentDetaisTestList.Data> studentlistdata = new ArrayList<>();
    /**
     * The batch date and time come from the intent and only make up the menu title. str_gps is
     * read once from the stored geoLocation value, and submit is refused while it is empty.
     * str_feedques1 to 11 hold "1" or "0" from the dialog switches. str_accessor_image holds the
     * saved submit photo name: empty means none was taken in this instance, and
     * submit_student_feedback refills it from the database. str_preTestId remembers the last
     * practical test id for which data_sync built attendance.
     */
    String str_batchdate = "", str_batchtime = "", str_gps = "", str_feedques1 = "0", str_feedques2 = "0", str_feedques3 = "0"
            , str_feedques4 = "0", str_feedques5 = "0", str_feedques6 = "0", str_feedques7 = "0", str_feedques8 = "0"
            , str_feedques9 = "0", str_feedques10 = "0", str_feedques11 = "0", str_batchid = "", str_accessor_image = "", str_accessorid = "", str_preTestId = "";
    /**
     * Created in onCreate. Android calls onCreateOptionsMenu after onCreate, so the status lookups
     * made there find it set.
     */
    private DBHelper dbHelper;
    /**
     * Reassigned on each submit_images_for_student call and only carries that call's image log
     * rows.
     */
    ArrayList<ImageLogPojo> imagelogpojo;
    /**
     * Found in onCreateOptionsMenu and null until the menu exists. saveimage turns the three
     * camera icons blue after a batch photo is saved, and batch_datetime only carries the title.
     */
    private MenuItem batch_image1, batch_image2, batch_image3, batch_datetime;

    /**
     * Each camera launch uses its own code so onActivityResult can tell which slot a result
     * belongs to. Codes 1 and 2 are never launched in this class: their results are handed to the
     * adapter, or answered with a toast when cancelled.
     */
    private final static int REQUEST_IMAGE_CAPTURE = 1;
    private final static int REQUEST_PROFILE_IMAGE_CAPTURE = 2;
    private final static int REQUEST_BATCH1_CAPTURE = 3;
    private final static int REQUEST_BATCH2_CAPTURE = 4;
    private final static int REQUEST_BATCH3_CAPTURE = 5;
    /**
     * Used by the submit menu item for the assessor photo, which saveimage stores as
     * Assessor2_<accessor>_<batch>.jpg.
     */
    private final static int REQUEST_SUBMIT_IMAGE_CAPTURE = 6;
    /**
     * Codes 7 to 11 belong to the five photo slots of the feedback dialog. They must stay distinct
     * from 1 to 6, because all of them are matched in the same onActivityResult chain.
     */
    private static final int REQUEST_ASSESSOR_FEEDBACK5_IMAGE_CAPTURE = 7;
    private static final int REQUEST_ASSESSOR_FEEDBACK6_IMAGE_CAPTURE = 8;
    private static final int REQUEST_ASSESSOR_FEEDBACK7_IMAGE_CAPTURE = 9;
    private static final int REQUEST_ASSESSOR_FEEDBACK8_IMAGE_CAPTURE = 10;
    private static final int REQUEST_ASSESSOR_FEEDBACK9_IMAGE_CAPTURE = 11;

    /**
     * Assigned each time showAccessorFeedbackDialog builds its dialog, so saveimage updates the
     * views of the dialog currently open. They are null until the dialog has been shown once.
     */
    ImageView Afeedback5_image, Afeedback6_image, Afeedback7_image, Afeedback8_image, Afeedback9_image;

    /**
     * File names of the five dialog photos, set by saveimage. Empty means the photo has not been
     * taken yet: the click handlers open the camera only while the field is empty, and the submit
     * button needs all five to be non-empty with existing files. Nothing here clears them, so a
     * photo taken once still counts if the dialog is opened again.
     */
    String assessor_feedback5_image = "";
    String assessor_feedback6_image = "";
    String assessor_feedback7_image = "";
    String assessor_feedback8_image = "";
    String assessor_feedback9_image = "";

    /**
     * Photos are stamped with dateFormat2, which uses a 12-hour clock with an AM/PM marker.
     * simpleDateFormat gives the 24-hour end times sent in submit_student_feedback. Locale.US
     * keeps the digits and the marker in ASCII whatever the device language is, and both formats
     * are only used from main-thread code.
     */
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.US);
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);

        try {
            // Starts Crashlytics reporting through Fabric. It sits inside the same try as the rest
            // of setup, so a failure here also skips everything below it.
            Fabric.with(this, new Crashlytics());
            // Binding has to follow setContentView, because ButterKnife looks the annotated views
            // up in the layout that call inflated.
            ButterKnife.bind(this);
            // The three extras come from the launching intent. str_batchid then keys the
            // preferences, database queries and file names used everywhere below.
            str_batchdate = getIntent().getStringExtra("str_batchdate");
            str_batchtime = getIntent().getStringExtra("str_batchtime");
            str_batchid = getIntent().getStringExtra("str_batchid");
            dbHelper = new DBHelper(context);
            studentlistdata.clear();
            // Read once here, so a location stored later does not reach str_gps while this
            // activity lives. Both the submit gate and the submit row use this value.
            str_gps = AppPreferenceManager.getInstance(context).getString("geoLocation", "");
            AppPreferenceManager.getInstance(context).saveString("batch_id", str_batchid);
            str_accessorid = AppPreferenceManager.getInstance(context).getString("ACCESSOR_ID", "");

            Gson gson = new Gson();
            // The cache key joins batch and accessor id, e.g. batch "B12" and accessor "A7" give
            // STUDENTLISTBATCH_DATAB12A7, so each assessor and batch pair keeps its own student
            // list.
            String response_data = AppPreferenceManager.getInstance(context).getString("STUDENTLISTBATCH_DATA" + str_batchid + str_accessorid, "");

            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds StudentDetaisTestList.Data objects instead of generic maps.
            studentlistdata = gson.fromJson(response_data, new TypeToken<ArrayList<StudentDetaisTestList.Data>>() {
            }.getType());

            if (studentlistdata.size() > 0) {
                // The adapter also receives this activity. Results for request codes 1 and 2 are
                // handed back to it in onActivityResult, and setHasFixedSize tells the
                // RecyclerView that item changes do not resize the list itself.
                student_list_adapter = new Student_list_adapter(context, studentlistdata, Student_List_Activity.this);
                student_recycler_list.setHasFixedSize(true);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                student_recycler_list.setItemAnimator(new DefaultItemAnimator());
                student_recycler_list.setLayoutManager(layoutManager);
                student_recycler_list.setAdapter(student_list_adapter);
            } else {
                // With no cached students, the list is hidden and the empty-state layout is shown
                // instead. The adapter stays null in that case.
                student_recycler_list.setVisibility(View.GONE);
                layout_nobatch.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Every step above shares this one catch, which only prints the trace. The screen
            // stays at whatever point setup had reached.
            e.printStackTrace();
        }
    }

    /**
     * Turns a raw camera file into the stored photo for one slot. It finds imgname + ".jpg" in the
     * external storage root, decodes it at half size, rotates it by the angle
     * Utils.getCameraPhotoOrientation reports, stamps the current time on it, writes it as JPEG to
     * the public Pictures folder used by sync, and deletes the raw file. batchimage is the prefix
     * of the stored name, and i is the batch slot, used only for batch photos. The last step
     * records the name according to imgname: in the database for batch and submit photos, and in
     * the fields for dialog photos.
     */
    private void saveimage(String imgname, String batchimage, String i) {
        try {
            File f = new File(Environment.getExternalStorageDirectory().toString());
            // The camera app wrote its output under this fixed name, chosen in
            // onOptionsItemSelected or in the dialog click handlers, so a name lookup in the root
            // directory finds it.
            for (File temp : f.listFiles()) {
                if (temp.getName().equals(imgname + ".jpg")) {
                    f = temp;
                    break;
                }
            }

            try {
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // inSampleSize 2 decodes every second pixel in each direction: a 4000×3000 photo
                // becomes 2000×1500, which needs a quarter of the memory.
                bitmapOptions.inSampleSize = 2;
                Uri uri;
                Bitmap bitmap = null;
                try {
                    // Opening a file: URL returns a stream over the file's bytes. decodeStream
                    // reads it once, and it is closed right after decoding.
                    InputStream pictureInputStream = (InputStream) new URL("file://" + f.getAbsolutePath()).getContent();
                    // The uri is built only for the orientation lookup. From API 24 it is a
                    // FileProvider content uri, whose authority must match a provider declared for
                    // the app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", f);
                    } else {
                        uri = Uri.fromFile(f);
                    }

                    int orientation;
                    orientation = Utils.getCameraPhotoOrientation(context, uri, f.getAbsolutePath());

                    Bitmap bmp = BitmapFactory.decodeStream(pictureInputStream, null, bitmapOptions);
                    pictureInputStream.close();
                    Matrix matrix = new Matrix();
                    // Rotates about the bitmap centre by the returned angle, so the turned image
                    // stays centred in the new bitmap.
                    matrix.setRotate(orientation, (float) bmp.getWidth() / 2, (float) bmp.getHeight() / 2);
                    // After a decode, outWidth and outHeight hold the sampled size, so the whole
                    // bitmap passes through the matrix. With filtering on, a 90 degree turn of
                    // 2000×1500 gives 1500×2000.
                    bitmap = Bitmap.createBitmap(bmp, 0, 0, bitmapOptions.outWidth, bitmapOptions.outHeight, matrix, true);
                    // This createBitmap overload returns an immutable bitmap, and Canvas needs a
                    // mutable one, hence the ARGB_8888 copy before drawing.
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    paint.setTextSize(35);
                    paint.setColor(Color.BLUE);
                    paint.setStyle(Paint.Style.FILL);
                    // The text starts 20 pixels from the left. Its baseline sits at the measured
                    // width of "yY" plus 15 pixels from the top. All of these are bitmap pixels,
                    // so the 35-pixel text keeps that size whatever the photo resolution is.
                    float height = paint.measureText("yY");
                    canvas.drawText(dateFormat2.format(Calendar.getInstance().getTime()), 20f, height + 15f, paint);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Stored photos live in this folder under the public Pictures directory. It is the
                // same folder getOutputMediaFile resolves when sync looks for files to upload.
                String folder = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES) + "/NSDC_EESKILL/";
                File folder_imges = new File(folder);
                // mkdirs returns false when the folder already exists. Its result is not needed,
                // since only the folder's existence matters for the write below.
                folder_imges.mkdirs();
                // The raw capture is deleted once its pixels are in memory, so the next capture of
                // this slot starts from a fresh file under the same fixed name.
                f.delete();
                String img_final = null;
                // Batch photos are named by batch and slot, e.g. batch "B12" and slot "2" give
                // Batch_B12_2.jpg. Every other photo is named prefix, accessor id, batch id:
                // Assessor2_ with accessor "A7" gives Assessor2_A7_B12.jpg. These names must match
                // what sendAssessorMail rebuilds to find the files.
                if (batchimage.equalsIgnoreCase("Batch_")) {
                    img_final = batchimage + str_batchid + "_" + i + ".jpg";
                } else {
                    img_final = batchimage + str_accessorid + "_" + str_batchid + ".jpg";
                }

                File file = new File(folder + File.separator + img_final);

                OutputStream outputStream;

                try {
                    outputStream = new FileOutputStream(file);
                    // JPEG quality 60 keeps uploads small. The stream is flushed and closed before
                    // the name is recorded, so a recorded name always refers to a fully written
                    // file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    // equalsIgnoreCase lets the lowercase names from onActivityResult, such as
                    // "batch1", match these branches.
                    if (imgname.equalsIgnoreCase("Batch1")) {
                        batch_image1.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_camera_alt_blue_24dp));
                        // Records the stored name with the batch and the slot. The blue icon marks
                        // the slot as taken in this menu; on later launches onCreateOptionsMenu
                        // sets the same icon from getBatchImageStatus.
                        dbHelper.insertbatchimges(img_final, str_batchid, imgname, "", "", context);
                    } else if (imgname.equalsIgnoreCase("Batch2")) {
                        batch_image2.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_camera_alt_blue_24dp));
                        dbHelper.insertbatchimges(img_final, str_batchid, imgname, "", "", context);
                    } else if (imgname.equalsIgnoreCase("Batch3")) {
                        batch_image3.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_camera_alt_blue_24dp));
                        dbHelper.insertbatchimges(img_final, str_batchid, imgname, "", "", context);
                    } else if (imgname.equalsIgnoreCase("Submit_Image")) {
                        // Setting str_accessor_image makes a second submit answer "Already
                        // Submit!!" in this instance. insertaccesorsubmit stores batch, location
                        // and name, which is the row getAccessorImageGps later reads to allow
                        // sync.
                        str_accessor_image = img_final;
                        dbHelper.insertaccesorsubmit(str_batchid, str_gps, str_accessor_image, context);
                    } else if (imgname.equalsIgnoreCase("ASSESSOR_FEEDBACK5")) {
                        // Dialog photos are kept only in these fields. The dialog's submit button
                        // checks them, and sendAssessorMail uploads them.
                        Afeedback5_image.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
                        assessor_feedback5_image = img_final;
                    } else if (imgname.equalsIgnoreCase("ASSESSOR_FEEDBACK6")) {
                        Afeedback6_image.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
                        assessor_feedback6_image = img_final;
                    } else if (imgname.equalsIgnoreCase("ASSESSOR_FEEDBACK7")) {
                        Afeedback7_image.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
                        assessor_feedback7_image = img_final;
                    } else if (imgname.equalsIgnoreCase("ASSESSOR_FEEDBACK8")) {
                        Afeedback8_image.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
                        assessor_feedback8_image = img_final;
                    } else if (imgname.equalsIgnoreCase("ASSESSOR_FEEDBACK9")) {
                        Afeedback9_image.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
                        assessor_feedback9_image = img_final;
                    }
                } catch (FileNotFoundException e) {
                    // Failures are printed and swallowed. A save that fails before its branch runs
                    // leaves the icon, the record and the field untouched, so the same slot can be
                    // captured again.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen sets "updatetest" or "practicalstatus" to "1". Each flag is cleared
        // before the refresh, so one set causes exactly one redraw. The adapter has to exist by
        // then.
        if (AppPreferenceManager.getInstance(context).getString("updatetest", "").equalsIgnoreCase("1")) {
            AppPreferenceManager.getInstance(context).clear("updatetest");
            // notifyDataSetChanged redraws every row from studentlistdata. The list itself is not
            // reloaded from preferences.
            student_list_adapter.notifyDataSetChanged();
        }
        if (AppPreferenceManager.getInstance(context).getString("practicalstatus", "").equalsIgnoreCase("1")) {
            AppPreferenceManager.getInstance(context).clear("practicalstatus");
            student_list_adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are looked up after inflating, so the icon changes in saveimage and the title set
        // here act on this menu instance.
        getMenuInflater().inflate(R.menu.menu_student_list, menu);

        if (menu != null) {
            batch_image1 = menu.findItem(R.id.menu_batchimges_1);
            batch_image2 = menu.findItem(R.id.menu_batchimges_2);
            batch_image3 = menu.findItem(R.id.menu_batchimges_3);
            batch_datetime = menu.findItem(R.id.menu_item_date);
            // onOptionsItemSelected opens the camera for a slot only when getBatchImageStatus
            // returns true, so false here means the slot is done and its icon starts blue. The
            // slot keys are lowercase batch1 to batch3.
            if (!dbHelper.getBatchImageStatus(str_batchid, "batch1", context)) {
                batch_image1.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_camera_alt_blue_24dp));
            }
            if (!dbHelper.getBatchImageStatus(str_batchid, "batch2", context)) {
                batch_image2.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_camera_alt_blue_24dp));
            }
            if (!dbHelper.getBatchImageStatus(str_batchid, "batch3", context)) {
                batch_image3.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_camera_alt_blue_24dp));
            }
            // Shows the batch date and time, separated by one space, as the title of a menu item.
            batch_datetime.setTitle(str_batchdate + " " + str_batchtime);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Submit gates, in order: a stored location, no submit photo saved yet in this instance,
        // then the camera permission. Only after all three pass is the capture for
        // Submit_Image.jpg launched.
        if (item.getItemId() == R.id.menu_item_submit) {
            if (!TextUtils.isEmpty(str_gps)) {
                if (str_accessor_image.isEmpty()) {
                    if (checkPermissionCamera()) {
                        try {
                            // With EXTRA_OUTPUT set, the camera app writes the full photo into the
                            // given file instead of returning a thumbnail. That is why
                            // onActivityResult ignores the data intent for these codes.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            // The file name must be the imgname that onActivityResult passes to
                            // saveimage plus ".jpg", because saveimage finds the capture by that
                            // name.
                            File output = new File(Environment.getExternalStorageDirectory(),
                                    "Submit_Image.jpg");
                            Uri outputFileUri;
                            // From API 24, handing a file: uri to another app throws
                            // FileUriExposedException, so a FileProvider content uri is used
                            // there. Older versions take the plain file uri.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                outputFileUri = FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", output);
                            } else {
                                outputFileUri = Uri.fromFile(output);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                            startActivityForResult(intent, REQUEST_SUBMIT_IMAGE_CAPTURE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showAlertDialog(context, "Please Allow Camera Permission!!");
                    }
                } else {
                    Utils.showAlertDialog(context, "Already Submit!!");
                }
            } else {
                Utils.showAlertDialog(context, "Unable to find your location!!");
            }
        } else if (item.getItemId() == R.id.menu_item_sync) {
            // Sync gates, in order: a stored submit row for the batch, a network connection, then
            // a batch that is not yet synced. Only then does the feedback dialog open.
            if (!dbHelper.getAccessorImageGps(str_batchid, context).equalsIgnoreCase("")) {
                if (Utils.networkAvailable(context)) {
                    // sendAssessorMail sets the batch's _FeedBack key to "1" only on success, so a
                    // finished batch answers "Syncing is Done!!" instead of reopening the dialog.
                    if (AppPreferenceManager.getInstance(context).getString(str_batchid + "_FeedBack", "").equalsIgnoreCase("")) {
                        showAccessorFeedbackDialog();
                    } else {
                        Utils.showAlertDialog(context, "Syncing is Done!!");
                    }
                } else {
                    Utils.showAlertDialog(context, "Please Connect Internet Before Sync!");
                }
            } else {
                Utils.showAlertDialog(context, "You can not sync without submit!");
            }
        } else if (item.getItemId() == R.id.menu_batchimges_1) {
            // The three batch slots share one flow and differ only in the slot key, the temp file
            // name and the request code. A slot whose status is false has already been captured
            // and refuses a second photo.
            if (dbHelper.getBatchImageStatus(str_batchid, "batch1", context)) {
                if (checkPermissionCamera()) {
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        File output = new File(Environment.getExternalStorageDirectory(),
                                "batch1.jpg");
                        Uri outputFileUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            outputFileUri = FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", output);
                        } else {
                            outputFileUri = Uri.fromFile(output);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                        startActivityForResult(intent, REQUEST_BATCH1_CAPTURE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showAlertDialog(context, "Please Allow Camera Permission!!");
                }
            } else {
                Utils.showAlertDialog(context, "User has alredy Clik images!!");
            }
        } else if (item.getItemId() == R.id.menu_batchimges_2) {
            if (dbHelper.getBatchImageStatus(str_batchid, "batch2", context)) {
                if (checkPermissionCamera()) {
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        File output = new File(Environment.getExternalStorageDirectory(),
                                "batch2.jpg");
                        Uri outputFileUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            outputFileUri = FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", output);
                        } else {
                            outputFileUri = Uri.fromFile(output);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                        startActivityForResult(intent, REQUEST_BATCH2_CAPTURE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showAlertDialog(context, "Please Allow Camera Permission!!");
                }
            } else {
                Utils.showAlertDialog(context, "User has alredy Clik images!!");
            }
        } else if (item.getItemId() == R.id.menu_batchimges_3) {
            if (dbHelper.getBatchImageStatus(str_batchid, "batch3", context)) {
                if (checkPermissionCamera()) {
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        File output = new File(Environment.getExternalStorageDirectory(),
                                "batch3.jpg");
                        Uri outputFileUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            outputFileUri = FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", output);
                        } else {
                            outputFileUri = Uri.fromFile(output);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                        startActivityForResult(intent, REQUEST_BATCH3_CAPTURE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showAlertDialog(context, "Please Allow Camera Permission!!");
                }
            } else {
                Utils.showAlertDialog(context, "User has alredy Clik images!!");
            }
        }
        // Handled items still fall through to the superclass, so the return value is whatever
        // Base_Activity decides for this id.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only checks the grant and never asks for the permission. A missing grant ends in the alert
     * each caller shows.
     */
    private boolean checkPermissionCamera() {
        int cap = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        return cap == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Routes each camera result to its slot. A successful capture for codes 3 to 11 goes to
     * saveimage with the temp name, the stored-name prefix and the batch slot:
     * REQUEST_BATCH2_CAPTURE gives saveimage("batch2", "Batch_", "2") and so Batch_<batch>_2.jpg.
     * Codes 1 and 2 go to the adapter when successful and to a toast when cancelled. A cancelled
     * capture with any other code does nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_BATCH1_CAPTURE && resultCode == RESULT_OK) {
            saveimage("batch1", "Batch_", "1");
        } else if (requestCode == REQUEST_BATCH2_CAPTURE && resultCode == RESULT_OK) {
            saveimage("batch2", "Batch_", "2");
        } else if (requestCode == REQUEST_BATCH3_CAPTURE && resultCode == RESULT_OK) {
            saveimage("batch3", "Batch_", "3");
        } else if (requestCode == REQUEST_SUBMIT_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // The submit photo uses the accessor-based name, e.g. Assessor2_A7_B12.jpg for
            // accessor A7 and batch B12.
            saveimage("Submit_Image", "Assessor2_", "");
        } else if (requestCode == REQUEST_ASSESSOR_FEEDBACK5_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            saveimage("ASSESSOR_FEEDBACK5", "ASSESSORFEEDBACK5_", "");
        } else if (requestCode == REQUEST_ASSESSOR_FEEDBACK6_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            saveimage("ASSESSOR_FEEDBACK6", "ASSESSORFEEDBACK6_", "");
        } else if (requestCode == REQUEST_ASSESSOR_FEEDBACK7_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            saveimage("ASSESSOR_FEEDBACK7", "ASSESSORFEEDBACK7_", "");
        } else if (requestCode == REQUEST_ASSESSOR_FEEDBACK8_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            saveimage("ASSESSOR_FEEDBACK8", "ASSESSORFEEDBACK8_", "");
        } else if (requestCode == REQUEST_ASSESSOR_FEEDBACK9_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            saveimage("ASSESSOR_FEEDBACK9", "ASSESSORFEEDBACK9_", "");
        } else if (requestCode == REQUEST_PROFILE_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // The adapter receives the request code, result and data unchanged, so its own handler
            // can tell the ID and profile captures apart.
            student_list_adapter.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_PROFILE_IMAGE_CAPTURE && resultCode == RESULT_CANCELED) {
            Toast.makeText(context, "User cancelled the Profile Image capture", Toast.LENGTH_LONG).show();
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            student_list_adapter.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_CANCELED) {
            Toast.makeText(context, "User cancelled the ID Image capture", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the assessor feedback dialog with eleven switches, a comment box and five photo
     * slots. Switch changes write str_feedques1 to 11. Photo clicks launch captures whose results
     * come back through onActivityResult and saveimage. The submit button stores the answers as an
     * accessorfeedback row and starts data_sync.
     */
    private void showAccessorFeedbackDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.feedback_accessor_dialog);

        // Back presses and outside taps do not close the dialog, so a successful submit is the
        // only way out of it.
        dialog.setCancelable(false);
        TextInputLayout comments = dialog.findViewById(R.id.comments);
        Button submitbutton = dialog.findViewById(R.id.feedback_submit);
        Switch swichfeedback1 = dialog.findViewById(R.id.swtich_feedback1);
        Switch swichfeedback2 = dialog.findViewById(R.id.swtich_feedback2);
        Switch swichfeedback3 = dialog.findViewById(R.id.swtich_feedback3);
        Switch swichfeedback4 = dialog.findViewById(R.id.swtich_feedback4);
        Switch swichfeedback5 = dialog.findViewById(R.id.swtich_feedback5);
        Switch swichfeedback6 = dialog.findViewById(R.id.swtich_feedback6);
        Switch swtichfeedback7 = dialog.findViewById(R.id.swtich_feedback7);
        Switch swichfeedback8 = dialog.findViewById(R.id.swtich_feedback8);
        Switch swichfeedback9 = dialog.findViewById(R.id.swtich_feedback9);
        Switch swichfeedback10 = dialog.findViewById(R.id.swtich_feedback10);
        Switch swichfeedback11 = dialog.findViewById(R.id.swtich_feedback11);

        // Stored in fields rather than locals, because saveimage runs later from onActivityResult
        // and has to reach these views to mark a slot as taken.
        Afeedback5_image = dialog.findViewById(R.id.Afeedback5_image);
        Afeedback6_image = dialog.findViewById(R.id.Afeedback6_image);
        Afeedback7_image = dialog.findViewById(R.id.Afeedback7_image);
        Afeedback8_image = dialog.findViewById(R.id.Afeedback8_image);
        Afeedback9_image = dialog.findViewById(R.id.Afeedback9_image);

        // Each photo slot opens the camera only while its name field is empty; once saveimage has
        // set the field, a click answers "Already Submit!!". The temp file name must match the
        // imgname onActivityResult uses for this slot's request code.
        Afeedback5_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assessor_feedback5_image.isEmpty()) {
                    if (checkPermissionCamera()) {
                        try {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            File output = new File(Environment.getExternalStorageDirectory(),
                                    "ASSESSOR_FEEDBACK5.jpg");
                            Uri outputFileUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                outputFileUri = FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", output);
                            } else {
                                outputFileUri = Uri.fromFile(output);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                            startActivityForResult(intent, REQUEST_ASSESSOR_FEEDBACK5_IMAGE_CAPTURE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showAlertDialog(context, "Please Allow Camera Permission!!");
                    }
                } else {
                    Utils.showAlertDialog(context, "Already Submit!!");
                }
            }
        });

        Afeedback6_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assessor_feedback6_image.isEmpty()) {
                    if (checkPermissionCamera()) {
                        try {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            File output = new File(Environment.getExternalStorageDirectory(),
                                    "ASSESSOR_FEEDBACK6.jpg");
                            Uri outputFileUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                outputFileUri = FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", output);
                            } else {
                                outputFileUri = Uri.fromFile(output);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                            startActivityForResult(intent, REQUEST_ASSESSOR_FEEDBACK6_IMAGE_CAPTURE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showAlertDialog(context, "Please Allow Camera Permission!!");
                    }
                } else {
                    Utils.showAlertDialog(context, "Already Submit!!");
                }
            }
        });

        Afeedback7_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assessor_feedback7_image.isEmpty()) {
                    if (checkPermissionCamera()) {
                        try {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            File output = new File(Environment.getExternalStorageDirectory(),
                                    "ASSESSOR_FEEDBACK7.jpg");
                            Uri outputFileUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                outputFileUri = FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", output);
                            } else {
                                outputFileUri = Uri.fromFile(output);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                            startActivityForResult(intent, REQUEST_ASSESSOR_FEEDBACK7_IMAGE_CAPTURE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showAlertDialog(context, "Please Allow Camera Permission!!");
                    }
                } else {
                    Utils.showAlertDialog(context, "Already Submit!!");
                }
            }
        });

        Afeedback8_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assessor_feedback8_image.isEmpty()) {
                    if (checkPermissionCamera()) {
                        try {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            File output = new File(Environment.getExternalStorageDirectory(),
                                    "ASSESSOR_FEEDBACK8.jpg");
                            Uri outputFileUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                outputFileUri = FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", output);
                            } else {
                                outputFileUri = Uri.fromFile(output);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                            startActivityForResult(intent, REQUEST_ASSESSOR_FEEDBACK8_IMAGE_CAPTURE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showAlertDialog(context, "Please Allow Camera Permission!!");
                    }
                } else {
                    Utils.showAlertDialog(context, "Already Submit!!");
                }
            }
        });

        Afeedback9_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assessor_feedback9_image.isEmpty()) {
                    if (checkPermissionCamera()) {
                        try {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            File output = new File(Environment.getExternalStorageDirectory(),
                                    "ASSESSOR_FEEDBACK9.jpg");
                            Uri outputFileUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                outputFileUri = FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", output);
                            } else {
                                outputFileUri = Uri.fromFile(output);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                            startActivityForResult(intent, REQUEST_ASSESSOR_FEEDBACK9_IMAGE_CAPTURE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showAlertDialog(context, "Please Allow Camera Permission!!");
                    }
                } else {
                    Utils.showAlertDialog(context, "Already Submit!!");
                }
            }
        });

        // Each switch maps its state to "1" when on and "0" when off. While the dialog is open,
        // only these listeners write str_feedques1 to 11.
        swichfeedback1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    str_feedques1 = "1";
                } else {
                    str_feedques1 = "0";
                }
            }
        });

        swichfeedback2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    str_feedques2 = "1";
                } else {
                    str_feedques2 = "0";
                }
            }
        });

        swichfeedback3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    str_feedques3 = "1";
                } else {
                    str_feedques3 = "0";
                }
            }
        });

        swichfeedback4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    str_feedques4 = "1";
                } else {
                    str_feedques4 = "0";
                }
            }
        });

        swichfeedback5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    str_feedques5 = "1";
                } else {
                    str_feedques5 = "0";
                }
            }
        });

        swichfeedback6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    str_feedques6 = "1";
                } else {
                    str_feedques6 = "0";
                }
            }
        });

        swtichfeedback7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    str_feedques7 = "1";
                } else {
                    str_feedques7 = "0";
                }
            }
        });

        swichfeedback8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    str_feedques8 = "1";
                } else {
                    str_feedques8 = "0";
                }
            }
        });

        swichfeedback9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    str_feedques9 = "1";
                } else {
                    str_feedques9 = "0";
                }
            }
        });

        swichfeedback10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    str_feedques10 = "1";
                } else {
                    str_feedques10 = "0";
                }
            }
        });

        swichfeedback11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    str_feedques11 = "1";
                } else {
                    str_feedques11 = "0";
                }
            }
        });

        // The switches start off, and so do the answers. setChecked(false) on a switch that is
        // already unchecked fires no listener, so the answer fields are cleared here.
        str_feedques1 = str_feedques2 = str_feedques3 = str_feedques4 = str_feedques5 = str_feedques6 = "0";
        str_feedques7 = str_feedques8 = str_feedques9 = str_feedques10 = str_feedques11 = "0";
        swichfeedback1.setChecked(false);
        swichfeedback2.setChecked(false);
        swichfeedback3.setChecked(false);
        swichfeedback4.setChecked(false);
        swichfeedback5.setChecked(false);
        swichfeedback6.setChecked(false);
        swtichfeedback7.setChecked(false);
        swichfeedback8.setChecked(false);
        swichfeedback9.setChecked(false);
        swichfeedback10.setChecked(false);
        swichfeedback11.setChecked(false);

        // Checks run in order and stop at the first failure: each answer field, then the comment
        // box, then all five photos. Only when every check passes is anything stored or sent.
        submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(str_feedques1)) {
                    Utils.showAlertDialog(context, "Feedback Question 1 is required!!");
                } else if (TextUtils.isEmpty(str_feedques2)) {
                    Utils.showAlertDialog(context, "Feedback Question 2 is required!!");
                } else if (TextUtils.isEmpty(str_feedques3)) {
                    Utils.showAlertDialog(context, "Feedback Question 3 is required!!");
                } else if (TextUtils.isEmpty(str_feedques4)) {
                    Utils.showAlertDialog(context, "Feedback Question 4 is required!!");
                } else if (TextUtils.isEmpty(str_feedques5)) {
                    Utils.showAlertDialog(context, "Feedback Question 5 is required!!");
                } else if (TextUtils.isEmpty(str_feedques6)) {
                    Utils.showAlertDialog(context, "Feedback Question 6 is required!!");
                } else if (TextUtils.isEmpty(str_feedques7)) {
                    Utils.showAlertDialog(context, "Feedback Question 7 is required!!");
                } else if (TextUtils.isEmpty(str_feedques8)) {
                    Utils.showAlertDialog(context, "Feedback Question 8 is required!!");
                } else if (TextUtils.isEmpty(str_feedques9)) {
                    Utils.showAlertDialog(context, "Feedback Question 9 is required!!");
                } else if (TextUtils.isEmpty(str_feedques10)) {
                    Utils.showAlertDialog(context, "Feedback Question 10 is required!!");
                } else if (TextUtils.isEmpty(str_feedques11)) {
                    Utils.showAlertDialog(context, "Feedback Question 11 is required!!");
                } else if (Objects.requireNonNull(comments.getEditText()).getText().toString().isEmpty()) {
                    Utils.showAlertDialog(context, "Please Fill Comment in box");
                } else {

                    // an empty name would resolve to the image folder itself, which always exists
                    if (!assessor_feedback5_image.isEmpty() && getOutputMediaFile(assessor_feedback5_image).exists() &&
                            !assessor_feedback6_image.isEmpty() && getOutputMediaFile(assessor_feedback6_image).exists() &&
                            !assessor_feedback7_image.isEmpty() && getOutputMediaFile(assessor_feedback7_image).exists() &&
                            !assessor_feedback8_image.isEmpty() && getOutputMediaFile(assessor_feedback8_image).exists() &&
                            !assessor_feedback9_image.isEmpty() && getOutputMediaFile(assessor_feedback9_image).exists()) {
                        // The eleven values are joined in switch order: with only switches 1 and 3
                        // on, the result is "1,0,1,0,0,0,0,0,0,0,0".
                        String values = str_feedques1 + "," + str_feedques2 + "," + str_feedques3 + "," + str_feedques4 + "," +
                                str_feedques5 + "," + str_feedques6 + "," + str_feedques7 + "," + str_feedques8 + "," +
                                str_feedques9 + "," + str_feedques10 + "," + str_feedques11;
                        // The row carries the type "accessorfeedback" with the batch and accessor
                        // ids. submit_student_feedback reads it back through getaccessorfeedback,
                        // and sendAssessorMail passes the same keys to deleteAllaccessorfeeback
                        // after a successful sync.
                        dbHelper.insertfeedbackstudent(str_batchid, "", "", values, "",
                                "", "", "", Objects.requireNonNull(comments.getEditText()).getText().toString().trim(), "accessorfeedback", str_accessorid, context);
                        // data_sync shows the progress dialog itself. The feedback dialog is
                        // dismissed right after the sync starts, while its network calls are still
                        // running.
                        data_sync();
                        dialog.dismiss();
                    } else {
                        Utils.showAlertDialog(context, "Please Click Images");
                    }
                }
            }
        });
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                dialogInterface.cancel();
            }
        });
    }

    /**
     * Reads every test row stored for the batch and packs it into nine JSON arrays, five for
     * theory and four for practical, then Base64-encodes each array and hands them to
     * sendDataToServer. A test id containing "-" marks a practical test stored as batch-test; any
     * other id is a theory test. With no stored rows, the test steps are skipped and the sync goes
     * straight to the assessor submit.
     */
    private void data_sync() {
        try {
            // Each sync builds its attendance afresh, also when it retries an earlier one.
            str_preTestId = "";
            // One row per test and student waiting to be synced. Each is then expanded into its
            // question rows with getAllTestData.
            ArrayList<QuestionObject> questionObjects = dbHelper.getAllTestData_For_Sync(context, str_batchid);
            JSONArray theoryAnswerArray = new JSONArray();
            JSONArray theoryEntryArray = new JSONArray();
            JSONArray theoryStartArray = new JSONArray();
            JSONArray feedbackArray = new JSONArray();
            JSONArray feedlogArray = new JSONArray();
            JSONArray practicalAnswerArray = new JSONArray();
            JSONArray practicalEntryArray = new JSONArray();
            JSONArray practicalStartArray = new JSONArray();
            JSONArray attendanceArray = new JSONArray();

            if (questionObjects.size() > 0) {
                // The progress dialog is shown once here. It is dismissed by whichever later step
                // fails, or by sendAssessorMail at the end.
                showProgressDialog();

                for (int i = 0; i < questionObjects.size(); i++) {
                    JSONObject theoryAnswerJson = new JSONObject();
                    JSONObject theoryEntryJson = new JSONObject();
                    JSONObject theoryStartJson = new JSONObject();
                    JSONObject feedbackJson = new JSONObject();
                    JSONObject feedlogJson = new JSONObject();

                    ArrayList<QuestionObject> questionObjects1 = dbHelper.getAllTestData(questionObjects.get(i).getTEST_ID(),
                            questionObjects.get(i).getSTUDENT_EMAILID(), context);

                    // For example, test id "T3" is a theory test, while "B12-T3" is the practical
                    // test T3 of batch B12.
                    if (!questionObjects.get(i).getTEST_ID().contains("-")) {

                        if (questionObjects1.size() > 0) {
                            String response = "";
                            String time = "";
                            String review = "";
                            String frstime = "";
                            String Actvity = "";
                            String testtimequestion = "";
                            String entrytime = "";
                            String leavetime = "";
                            String geolocations = "";
                            String leave_serialno = "";
                            String timestamp = "";

                            // Parallel lists with one entry per question row. Each value is
                            // wrapped in double quotes, except the review marks, which are joined
                            // bare.
                            ArrayList<String> responseList = new ArrayList<>();
                            ArrayList<String> timeList = new ArrayList<>();
                            ArrayList<String> reviewList = new ArrayList<>();
                            ArrayList<String> feedlogQuestionList = new ArrayList<>();
                            ArrayList<String> feedlogActivityList = new ArrayList<>();
                            ArrayList<String> feedlogTimeList = new ArrayList<>();
                            ArrayList<String> entryTimeList = new ArrayList<>();
                            ArrayList<String> leaveTimeList = new ArrayList<>();

                            // geolocations, leave_serialno and timestamp are overwritten on every
                            // pass, so the values sent are those of the last question row;
                            // timestamp is that row's leaving time.
                            for (int j = 0; j < questionObjects1.size(); j++) {
                                response = questionObjects1.get(j).getSTUDENT_ANSWER_RESPONSE();
                                responseList.add("\"" + response + "\"");
                                time = questionObjects1.get(j).getQN_TIME_TAKEN();
                                timeList.add("\"" + time + "\"");
                                review = questionObjects1.get(j).getQN_REVIEW_MARK();
                                reviewList.add(review);

                                entrytime = questionObjects1.get(j).getENTRY_TIME();
                                entryTimeList.add("\"" + entrytime + "\"");

                                leavetime = questionObjects1.get(j).getLEAVING_TIME();
                                leaveTimeList.add("\"" + leavetime + "\"");

                                geolocations = questionObjects1.get(j).getLocation();
                                leave_serialno = questionObjects1.get(j).getTEST_LEAVE_SERIALNO();
                                timestamp = questionObjects1.get(j).getLEAVING_TIME();
                            }

                            // Responses "A" and "C", times 30 and 45 and marks 0 and 1 give
                            // [null,"A","C"], ["30","45"] and [null,0,1]. Responses, reviews and
                            // the entry and leave lists get a leading null slot; the times list
                            // does not.
                            String Finalresponse = "[null," + TextUtils.join(",", responseList) + "]";
                            String Finaltime = "[" + TextUtils.join(",", timeList) + "]";
                            String Finalreview = "[null," + TextUtils.join(",", reviewList) + "]";

                            // Every double quote becomes backslash-quote, so [null,"A","C"] turns
                            // into [null,\"A\",\"C\"]. The replacement needs four backslashes in
                            // source, because both Java string literals and replaceAll treat the
                            // backslash as an escape. The unquoted review list is not rewritten.
                            String Finalresponse2 = Finalresponse.replaceAll("\"", "\\\\\"");
                            String Finaltime2 = Finaltime.replaceAll("\"", "\\\\\"");

                            String Finalentrytime = "[null," + TextUtils.join(",", entryTimeList) + "]";
                            String Finalleavetime = "[null," + TextUtils.join(",", leaveTimeList) + "]";

                            String finalentrytime = Finalentrytime.replaceAll("\"", "\\\\\"");
                            String Finalleavetime2 = Finalleavetime.replaceAll("\"", "\\\\\"");

                            // The answer object carries the loop's test and student ids, the last
                            // row's serial number and leaving time, and the three arrays built
                            // above.
                            theoryAnswerJson.put("testId", questionObjects.get(i).getTEST_ID());
                            theoryAnswerJson.put("studentId", questionObjects.get(i).getSTUDENT_EMAILID());
                            theoryAnswerJson.put("serialNo", leave_serialno);
                            theoryAnswerJson.put("currentTime", timestamp);
                            theoryAnswerJson.put("responses", Finalresponse2);
                            theoryAnswerJson.put("times", Finaltime2);
                            theoryAnswerJson.put("reviews", Finalreview);

                            theoryEntryJson.put("testId", questionObjects.get(i).getTEST_ID());
                            theoryEntryJson.put("studentId", questionObjects.get(i).getSTUDENT_EMAILID());
                            theoryEntryJson.put("entryTime", finalentrytime);
                            theoryEntryJson.put("leavingTime", Finalleavetime2);

                            theoryStartJson.put("testId", questionObjects.get(i).getTEST_ID());
                            theoryStartJson.put("studentId", questionObjects.get(i).getSTUDENT_EMAILID());
                            // Start and end times come from separate DBHelper lookups for this
                            // test and student, not from the question rows. geoLocation is the
                            // last row's location.
                            theoryStartJson.put("startTime", dbHelper.get_Test_Start_Time(questionObjects.get(i).getTEST_ID(),
                                    questionObjects.get(i).getSTUDENT_EMAILID(), context));
                            theoryStartJson.put("endTime", dbHelper.get_Test_End_Time(questionObjects.get(i).getTEST_ID(),
                                    questionObjects.get(i).getSTUDENT_EMAILID(), context));
                            theoryStartJson.put("geoLocation", geolocations);

                            // Reads the feedback row for this test and student. The ids sent in
                            // feedbackJson come from that row, not from the loop's test and
                            // student.
                            StudentFeedbackPojo studentfeedback = dbHelper.getDataforstudntfeedback(questionObjects.get(i).getTEST_ID(), questionObjects.get(i).getSTUDENT_EMAILID(), context);

                            String Final_test_id = studentfeedback.getTEST_ID();
                            String Final_student_id = studentfeedback.getSTUDENT_ID();
                            String Final_Comment = studentfeedback.getSTUDENT_COMMNETS();
                            String Final_feedback = studentfeedback.getSTUDENT_FEEDBACK1();
                            feedbackJson.put("testId", Final_test_id);
                            feedbackJson.put("studentId", Final_student_id);
                            feedbackJson.put("msg", Final_Comment);
                            feedbackJson.put("student_feedback", Final_feedback);

                            // The feed log rows of this test and student become three quoted
                            // lists: question number, activity detail and time. They are escaped
                            // the same way as the answers, but without the leading null slot.
                            ArrayList<StudentFeedlogPojo> studentFeedlogPojos = dbHelper.getfeedlogdata(questionObjects.get(i).getTEST_ID(),
                                    questionObjects.get(i).getSTUDENT_EMAILID(), context);
                            if (studentFeedlogPojos.size() > 0) {
                                for (int k = 0; k < studentFeedlogPojos.size(); k++) {
                                    testtimequestion = studentFeedlogPojos.get(k).getQ_NO();
                                    feedlogQuestionList.add("\"" + testtimequestion + "\"");
                                    Actvity = studentFeedlogPojos.get(k).getACTIVITY_DETAIL();
                                    feedlogActivityList.add("\"" + Actvity + "\"");
                                    frstime = studentFeedlogPojos.get(k).getTIME_OF_ACTIVITY();
                                    feedlogTimeList.add("\"" + frstime + "\"");
                                }
                            }

                            String FinaltestTime_feedlog = "[" + TextUtils.join(",", feedlogQuestionList) + "]";
                            String FinaltestTime_feedlog2 = FinaltestTime_feedlog.replaceAll("\"", "\\\\\"");

                            String FinalActivity_Log = "[" + TextUtils.join(",", feedlogActivityList) + "]";
                            String FinalActivity_Log2 = FinalActivity_Log.replaceAll("\"", "\\\\\"");

                            String FinalActivityTIme_Log = "[" + TextUtils.join(",", feedlogTimeList) + "]";
                            String FinalActivityTIme_Log2 = FinalActivityTIme_Log.replaceAll("\"", "\\\\\"");

                            feedlogJson.put("testId", questionObjects.get(i).getTEST_ID());
                            feedlogJson.put("studentId", questionObjects.get(i).getSTUDENT_EMAILID());
                            feedlogJson.put("activityDetail", FinalActivity_Log2);
                            feedlogJson.put("Qno", FinaltestTime_feedlog2);
                            feedlogJson.put("timeOfActivity", FinalActivityTIme_Log2);
                        }

                        // Each theory row adds one object to all five arrays, an empty one when it
                        // had no question rows, so the arrays stay index-aligned with one another.
                        theoryAnswerArray.put(theoryAnswerJson);
                        theoryEntryArray.put(theoryEntryJson);
                        theoryStartArray.put(theoryStartJson);
                        feedbackArray.put(feedbackJson);
                        feedlogArray.put(feedlogJson);

                    } else {
                        // Practical rows fill three arrays per row plus at most one attendance
                        // object. All four objects are created fresh for each row.
                        JSONObject practicalAnswerJson = new JSONObject();
                        JSONObject practicalEntryJson = new JSONObject();
                        JSONObject practicalStartJson = new JSONObject();
                        JSONObject attendanceJson = new JSONObject();


                        if (questionObjects1.size() > 0) {

                            String practicalTestId = "";
                            String practicalStudentResponse = "";
                            String practicalResponseTime = "";
                            String practicalReviewMark = "";
                            String geoLocation = "";
                            String practicalStarttime = "";
                            String practicalEndtime = "";
                            String instructorComment = "";
                            String entrytime = "";
                            String leavetime = "";
                            String leave_serialno = "";
                            String timestamp = "";

                            ArrayList<String> responseList = new ArrayList<>();
                            ArrayList<String> timeList = new ArrayList<>();
                            ArrayList<String> reviewList = new ArrayList<>();
                            ArrayList<String> entryTimeList = new ArrayList<>();
                            ArrayList<String> leaveTimeList = new ArrayList<>();

                            // Besides the fields the theory branch reads, each pass also keeps the
                            // row's start time, end time and comment. As there, the values of the
                            // last row are the ones sent.
                            for (int j = 0; j < questionObjects1.size(); j++) {
                                practicalStudentResponse = questionObjects1.get(j).getSTUDENT_ANSWER_RESPONSE();
                                responseList.add("\"" + practicalStudentResponse + "\"");
                                practicalResponseTime = questionObjects1.get(j).getQN_TIME_TAKEN();
                                timeList.add("\"" + practicalResponseTime + "\"");
                                practicalReviewMark = questionObjects1.get(j).getQN_REVIEW_MARK();
                                reviewList.add(practicalReviewMark);

                                entrytime = questionObjects1.get(j).getENTRY_TIME();
                                entryTimeList.add("\"" + entrytime + "\"");

                                leavetime = questionObjects1.get(j).getLEAVING_TIME();
                                leaveTimeList.add("\"" + leavetime + "\"");

                                geoLocation = questionObjects1.get(j).getLocation();
                                leave_serialno = questionObjects1.get(j).getTEST_LEAVE_SERIALNO();
                                timestamp = questionObjects1.get(j).getLEAVING_TIME();

                                practicalStarttime = questionObjects1.get(j).getTEST_START_TIME();
                                practicalEndtime = questionObjects1.get(j).getTEST_END_TIME();
                                instructorComment = questionObjects1.get(j).getCommnets();
                            }
                            // Splits the stored id at "-": "B12-T3" gives batch "B12" and test
                            // "T3". Only the first two parts are used.
                            String[] TESTID_SPLIT = questionObjects.get(i).getTEST_ID().split("-");
                            String batchid = TESTID_SPLIT[0];
                            practicalTestId = TESTID_SPLIT[1];

                            String Finalresponse = "[null," + TextUtils.join(",", responseList) + "]";
                            String Finaltime = "[" + TextUtils.join(",", timeList) + "]";
                            String Finalreview = "[null," + TextUtils.join(",", reviewList) + "]";

                            String Finalresponse2 = Finalresponse.replaceAll("\"", "\\\\\"");
                            String Finaltime2 = Finaltime.replaceAll("\"", "\\\\\"");

                            String finalentrytime2 = "[null," + TextUtils.join(",", entryTimeList) + "]";
                            String Finalleavetime = "[null," + TextUtils.join(",", leaveTimeList) + "]";

                            String finalentrytime = finalentrytime2.replaceAll("\"", "\\\\\"");
                            String Finalleavetime2 = Finalleavetime.replaceAll("\"", "\\\\\"");

                            // Practical objects send the bare test id.
                            // saveAccessorActivityfeedData puts str_batchid and "-" back in front
                            // when it matches the server's reply to local rows.
                            practicalAnswerJson.put("testId", practicalTestId);
                            practicalAnswerJson.put("studentId", questionObjects.get(i).getSTUDENT_EMAILID());
                            practicalAnswerJson.put("serialNo", leave_serialno);
                            practicalAnswerJson.put("currentTime", timestamp);
                            practicalAnswerJson.put("responses", Finalresponse2);
                            practicalAnswerJson.put("times", Finaltime2);
                            practicalAnswerJson.put("reviews", Finalreview);

                            practicalEntryJson.put("testId", practicalTestId);
                            practicalEntryJson.put("studentId", questionObjects.get(i).getSTUDENT_EMAILID());
                            practicalEntryJson.put("entryTime", finalentrytime);
                            practicalEntryJson.put("leavingTime", Finalleavetime2);
                            // The practical entry and start objects also carry the assessor id,
                            // read from the ACCESSOR_ID preference each time.
                            practicalEntryJson.put("assessorId", AppPreferenceManager.getInstance(context).getString("ACCESSOR_ID", ""));

                            practicalStartJson.put("testId", practicalTestId);
                            practicalStartJson.put("studentId", questionObjects.get(i).getSTUDENT_EMAILID());
                            practicalStartJson.put("startTime", practicalStarttime);
                            practicalStartJson.put("endTime", practicalEndtime);
                            practicalStartJson.put("geoLocation", geoLocation);
                            practicalStartJson.put("comment", instructorComment);
                            practicalStartJson.put("assessorId", AppPreferenceManager.getInstance(context).getString("ACCESSOR_ID", ""));

                            // Attendance is built only when the practical test id differs from the
                            // one built last. Consecutive rows of the same test therefore share
                            // one attendance object. data_sync clears str_preTestId, so each sync
                            // builds its own.
                            if (!str_preTestId.equalsIgnoreCase(practicalTestId)) {
                                str_preTestId = practicalTestId;
                                // Attendance is looked up by the batch part of the test id, not by
                                // str_batchid.
                                ArrayList<StudentAttendance> studentAttendances = dbHelper.getStudentAttendence(batchid, context);

                                ArrayList<String> studentIdList = new ArrayList<>();
                                ArrayList<Integer> attendanceList = new ArrayList<>();

                                for (int k = 0; k < studentAttendances.size(); k++) {
                                    studentIdList.add(studentAttendances.get(k).getStudentId());
                                    attendanceList.add(studentAttendances.get(k).getAttendance());
                                }

                                // Ids and marks are joined into two comma-separated strings in the
                                // same order: students S1 and S2 marked 1 and 0 give studentId
                                // "S1,S2" and AttendanceData "1,0".
                                String studentids = TextUtils.join(",", studentIdList);
                                String attendids = TextUtils.join(",", attendanceList);
                                attendanceJson.put("testId", practicalTestId);
                                attendanceJson.put("studentId", studentids);
                                attendanceJson.put("AttendanceData", attendids);
                            }

                        }
                        practicalAnswerArray.put(practicalAnswerJson);
                        practicalEntryArray.put(practicalEntryJson);
                        practicalStartArray.put(practicalStartJson);
                        // Only rows that built attendance add to attendanceArray. The other three
                        // practical arrays receive one entry per row, even when that entry is
                        // empty.
                        if (attendanceJson.length() > 0) {
                            attendanceArray.put(attendanceJson);
                        }
                    }
                }


                // Each array is encoded as UTF-8 bytes in Base64 with NO_WRAP. That flag leaves
                // out line breaks, so the result can sit between quotes in the hand-built request
                // fields.
                String theoryAnswers = Base64.encodeToString(theoryAnswerArray.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                String theoryEntryTimes = Base64.encodeToString(theoryEntryArray.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                String theoryStartTimes = Base64.encodeToString(theoryStartArray.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                String studentFeedback = Base64.encodeToString(feedbackArray.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                String feedLog = Base64.encodeToString(feedlogArray.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                String practicalAnswers = Base64.encodeToString(practicalAnswerArray.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                String practicalEntryTimes = Base64.encodeToString(practicalEntryArray.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                String practicalStartTimes = Base64.encodeToString(practicalStartArray.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                String attendance = Base64.encodeToString(attendanceArray.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

                // sendDataToServer binds the payloads by position, so their order matters here.
                sendDataToServer(theoryAnswers, theoryEntryTimes, theoryStartTimes, studentFeedback, feedLog, practicalAnswers, practicalEntryTimes, practicalStartTimes, attendance);
            } else {
                // With no stored rows, only the assessor submit and its uploads remain to be done.
                showProgressDialog();
                submit_student_feedback();
            }
        } catch (Exception e) {
            // An exception while building the payloads is printed, and the sync goes no further.
            e.printStackTrace();
        }
    }

    /**
     * Chooses which chain runs first. Theory answers that are present start the theory chain,
     * which carries the practical payloads along so that feedlogdata can start the practical chain
     * afterwards. Otherwise, practical answers that are present start the practical chain
     * directly, with no theory reply. A payload counts as absent when it is empty or equals the
     * fixed literal compared here. If both are absent, no request is sent.
     */
    private void sendDataToServer(String theoryAnswers, String theoryEntryTimes,
                                  String theoryStartTimes, String studentFeedback, String feedLog,
                                  String practicalAnswers, String practicalEntryTimes, String practicalStartTimes, String attendance) {
        if (!TextUtils.isEmpty(theoryAnswers) && !theoryAnswers.equalsIgnoreCase("W10=")) {
            // The field is a hand-built JSON fragment of the form "updateTestData":"<Base64
            // text>". Utils.getRequestDataString builds the request from the service name, the
            // stored macAddress value and this fragment.
            String field = "\"" + "updateTestData" + "\":" + "\"" + theoryAnswers + "\"";
            String str_StudentActivityLog = Utils.getRequestDataString("updateTestData_ForSync", AppPreferenceManager.getInstance(context).getString("macAddress", ""), "", field);
            updateStudentTestData(str_StudentActivityLog, theoryEntryTimes, theoryStartTimes, studentFeedback, feedLog,
                    practicalAnswers, attendance, practicalEntryTimes, practicalStartTimes);
        } else if (!TextUtils.isEmpty(practicalAnswers) && !practicalAnswers.equalsIgnoreCase("W10=")) {
            // The practical request passes an empty string where the theory request passes
            // macAddress. It passes null as the theory reply, which makes getmarkstudentadata skip
            // the per-student theory uploads.
            String str_StudentActivityLog = "\"updateTestData\":\"" + practicalAnswers + "\"";
            String str = Utils.getRequestDataString("updateTestData_ForSync", "", "", str_StudentActivityLog);
            updateAccessorTestData(str, attendance, null, practicalEntryTimes, practicalStartTimes);
        }
    }

    /**
     * Last data step of every sync. Reads the accessor feedback row, the CheckPointsform row, and
     * the stored submit photo with its location. Builds the request for the
     * mailFeedbackandChecklistservice service and hands it to sendAssessorMail. It runs after the
     * test steps have finished, or directly from data_sync when no test rows were stored.
     */
    private void submit_student_feedback() {
        try {
            StudentFeedbackPojo studentFeedbackPojo = dbHelper.getaccessorfeedback(str_batchid, "accessorfeedback", context);
            StudentFeedbackPojo studentFeedbackPojo1 = dbHelper.getcheckpointdetails(str_batchid, "CheckPointsform", context);
            String imageGps = dbHelper.getAccessorImageGps(str_batchid, context);
            // The stored value is split at "-": the first part is sent as geoLocation and the
            // second part as the photo name.
            String[] imgsplit = imageGps.split("-");
            // Refilling str_accessor_image from the database lets sendAssessorMail find and upload
            // the submit photo even when this instance never took it.
            str_accessor_image = imgsplit[1];
            Calendar cl = Calendar.getInstance();
            // The fields are concatenated by hand. Only msg goes through JSONObject.quote, which
            // adds the surrounding quotes and escapes quotes, backslashes and control characters
            // in the comment. assessorEndTime and asmtendtime carry the same instant, and
            // asmtstarttime comes from the ACCESSOR_TEST_STRT_TIME preference. checkliststatus and
            // checkId come from the checkpoint row, and feedbackValues from the accessor feedback
            // row.
            String Str_content = "\"batchId\":\"" + str_batchid + "\",\"assessorId\":\"" + str_accessorid +
                    "\",\"imageName\":\"" + imgsplit[1] + "\",\"geoLocation\":\"" + imgsplit[0] + "\",\"assessorEndTime\":\"" + simpleDateFormat.format(cl.getTime()) + "\"," +
                    "\"asmtendtime\":\"" + simpleDateFormat.format(cl.getTime()) + "\", \"asmtstarttime\":\"" + AppPreferenceManager.getInstance(context).getString("ACCESSOR_TEST_STRT_TIME", "") + "\"," + "\"checkliststatus\":\"" + studentFeedbackPojo1.getSTUDENT_FEEDBACK1() + "\", " +
                    "\"checkId\":\"" + studentFeedbackPojo1.getSTUDENT_FEEDBACK2() + "\", " + "\"feedbackValues\":\"" + studentFeedbackPojo.getSTUDENT_FEEDBACK1() + "\", \"msg\":" + JSONObject.quote(studentFeedbackPojo.getSTUDENT_COMMNETS());
            String str_studentLoginImages = Utils.getRequestDataString("mailFeedbackandChecklistservice", AppPreferenceManager.getInstance(context).getString("macAddress", ""), "", Str_content);
            sendAssessorMail(str_studentLoginImages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Theory step 4 sends the student feedback. studentfeedtestdetail is the save reply from step
     * 3.
     */
    private void feedbacktest(String json_studenttest, String feedLog, SaveTestPojo studentfeedtestdetail,
                              String practicalAnswers, String attendance, String practicalEntryTimes, String practicalStartTimes) {
        try {
            if (Utils.networkAvailable(context)) {
                // getServiceInstanceWithOutHeader supplies the Retrofit service. enqueue runs the
                // call in the background and delivers its result to the callback below.
                Call<String> AccessorFeedBackCall = NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).studentFeedback(json_studenttest);
                AccessorFeedBackCall.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Success needs a non-null body whose "result" field, trimmed and compared
                        // ignoring case, is "success". A missing field throws JSONException, whose
                        // handler only dismisses the progress dialog. The other String-returning
                        // steps test success the same way.
                        String res_str_response = response.body();
                        if (res_str_response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(res_str_response);
                                if (jsonObject.getString("result").trim().equalsIgnoreCase("success")) {
                                    // For each test and student listed in the step 3 reply, the
                                    // student feedback rows are passed to deleteAllstudentfeeback
                                    // with the STUDENTFEEDBACK type.
                                    for (int i = 0; i < studentfeedtestdetail.getData().size(); i++) {
                                        dbHelper.deleteAllstudentfeeback(studentfeedtestdetail.getData().get(i).getTestId(), "STUDENTFEEDBACK", studentfeedtestdetail.getData().get(i).getStudentId(), context);
                                    }

                                    // Step 5 request: the feed log payload goes out as
                                    // StudentTestFeedLog to the updateStudentLog_ForSync service.
                                    // The step 3 reply travels on, so the final uploads know which
                                    // theory tests and students to handle.
                                    String StudentActivityLog = "\"" + "StudentTestFeedLog" + "\":" + "\"" + feedLog + "\"";
                                    String str_StudentActivityLog = Utils.getRequestDataString("updateStudentLog_ForSync", AppPreferenceManager.getInstance(context).getString("macAddress", ""), "", StudentActivityLog);
                                    feedlogdata(str_StudentActivityLog, studentfeedtestdetail, practicalAnswers, attendance, practicalEntryTimes, practicalStartTimes);
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Accessor data not Synced");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dismissProgressDialog();
                            }
                        } else {
                            dismissProgressDialog();
                            Utils.showAlertDialog(context, "Accessor data not Synced");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        dismissProgressDialog();
                        t.printStackTrace();
                        // Only timeouts and unknown hosts get an alert; any other failure just
                        // dismisses the progress dialog. Every onFailure in this class follows the
                        // same rule.
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final step. Posts the assessor submit request through saveTestData. On success it flags the
     * batch as synced and passes the accessor feedback and checkpoint rows to their delete
     * methods. It then queues an upload for every stored photo of the batch that exists and is not
     * yet marked as sent, reports success and refreshes the list.
     */
    private void sendAssessorMail(String Str_content) {
        try {
            if (Utils.networkAvailable(context)) {
                Call<String> stringCall = NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).saveTestData(Str_content);
                stringCall.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        String res_str_response = response.body();
                        if (res_str_response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(res_str_response);
                                if (jsonObject.getString("result").trim().equalsIgnoreCase("success")) {
                                    // Setting the batch's _FeedBack key to "1" makes the sync menu
                                    // answer "Syncing is Done!!" from now on.
                                    AppPreferenceManager.getInstance(context).saveString(str_batchid + "_FeedBack", "1");
                                    dbHelper.deleteAllaccessorfeeback(str_batchid, "accessorfeedback", str_accessorid, context);
                                    dbHelper.deletechekpoint(str_batchid, "CheckPointsform", str_accessorid, context);
                                    // Each upload is its own AsyncTask. execute runs them one
                                    // after another on AsyncTask's shared serial executor, so the
                                    // files go up in the order they are queued here. Batch photos
                                    // are skipped when getBatchImageStatusForSync already reports
                                    // them as sent.
                                    if (getOutputMediaFile("Batch_" + str_batchid + "_1.jpg").exists()) {
                                        if (!dbHelper.getBatchImageStatusForSync(str_batchid, "batch1", context)) {
                                            new AsyncSender().execute("Batch_" + str_batchid + "_1.jpg", "", str_batchid, "batch1");
                                        }
                                    }
                                    if (getOutputMediaFile("Batch_" + str_batchid + "_2.jpg").exists()) {
                                        if (!dbHelper.getBatchImageStatusForSync(str_batchid, "batch2", context)) {
                                            new AsyncSender().execute("Batch_" + str_batchid + "_2.jpg", "", str_batchid, "batch2");
                                        }
                                    }
                                    if (getOutputMediaFile("Batch_" + str_batchid + "_3.jpg").exists()) {
                                        if (!dbHelper.getBatchImageStatusForSync(str_batchid, "batch3", context)) {
                                            new AsyncSender().execute("Batch_" + str_batchid + "_3.jpg", "", str_batchid, "batch3");
                                        }
                                    }
                                    // Per-student ID and profile photos are named from the list
                                    // entry's PRACTICE_ID and STUDENT_ID, e.g. Id_P4_S9.jpg. They
                                    // are queued unless getBatchImageStatusAdapterForSync reports
                                    // them as sent.
                                    for (int i = 0; i < studentlistdata.size(); i++) {
                                        if (getOutputMediaFile("Id_" + studentlistdata.get(i).getPRACTICE_ID()
                                                + "_" + studentlistdata.get(i).getSTUDENT_ID() + ".jpg").exists()) {
                                            if (!dbHelper.getBatchImageStatusAdapterForSync(studentlistdata.get(i).getPRACTICE_ID(),
                                                    studentlistdata.get(i).getSTUDENT_ID(),
                                                    "IdImage", context)) {
                                                new AsyncSender().execute("Id_" + studentlistdata.get(i).getPRACTICE_ID() + "_" + studentlistdata.get(i).getSTUDENT_ID() + ".jpg",
                                                        studentlistdata.get(i).getPRACTICE_ID(),
                                                        studentlistdata.get(i).getSTUDENT_ID(),
                                                        "IdImage");
                                            }
                                        }
                                        if (getOutputMediaFile("Profile_" + studentlistdata.get(i).getPRACTICE_ID()
                                                + "_" + studentlistdata.get(i).getSTUDENT_ID() + ".jpg").exists()) {
                                            if (!dbHelper.getBatchImageStatusAdapterForSync(studentlistdata.get(i).getPRACTICE_ID(),
                                                    studentlistdata.get(i).getSTUDENT_ID(),
                                                    "ProfileImage", context)) {
                                                new AsyncSender().execute("Profile_" + studentlistdata.get(i).getPRACTICE_ID() + "_" + studentlistdata.get(i).getSTUDENT_ID() + ".jpg",
                                                        studentlistdata.get(i).getPRACTICE_ID(),
                                                        studentlistdata.get(i).getSTUDENT_ID(),
                                                        "ProfileImage");
                                            }
                                        }
                                    }
                                    // The submit photo and the five dialog photos are queued
                                    // without a status check. Their names come from
                                    // str_accessor_image and the dialog fields.
                                    if (getOutputMediaFile(str_accessor_image).exists()) {
                                        new AsyncSender().execute(str_accessor_image, "", str_batchid, "Assessor2_");
                                    }

                                    if (getOutputMediaFile(assessor_feedback5_image).exists()) {
                                        new AsyncSender().execute(assessor_feedback5_image, "", str_batchid, "ASSESSOR_FEEDBACK5_");
                                    }

                                    if (getOutputMediaFile(assessor_feedback6_image).exists()) {
                                        new AsyncSender().execute(assessor_feedback6_image, "", str_batchid, "ASSESSOR_FEEDBACK6_");
                                    }

                                    if (getOutputMediaFile(assessor_feedback7_image).exists()) {
                                        new AsyncSender().execute(assessor_feedback7_image, "", str_batchid, "ASSESSOR_FEEDBACK7_");
                                    }

                                    if (getOutputMediaFile(assessor_feedback8_image).exists()) {
                                        new AsyncSender().execute(assessor_feedback8_image, "", str_batchid, "ASSESSOR_FEEDBACK8_");
                                    }

                                    if (getOutputMediaFile(assessor_feedback9_image).exists()) {
                                        new AsyncSender().execute(assessor_feedback9_image, "", str_batchid, "ASSESSOR_FEEDBACK9_");
                                    }

                                    // Checkpoint photos are named by type plus batch id, e.g.
                                    // Center1_B12.jpg. They are queued unless getimagestatus
                                    // reports them as sent.
                                    if (getOutputMediaFile("Center1_" + str_batchid + ".jpg").exists()) {
                                        if (!dbHelper.getimagestatus(str_batchid, "Center1", context)) {
                                            new AsyncSender().execute("Center1_" + str_batchid + ".jpg", "", str_batchid, "Center1");
                                        }
                                    }
                                    if (getOutputMediaFile("Center2_" + str_batchid + ".jpg").exists()) {
                                        if (!dbHelper.getimagestatus(str_batchid, "Center2", context)) {
                                            new AsyncSender().execute("Center2_" + str_batchid + ".jpg", "", str_batchid, "Center2");
                                        }
                                    }
                                    if (getOutputMediaFile("Center3_" + str_batchid + ".jpg").exists()) {
                                        if (!dbHelper.getimagestatus(str_batchid, "Center3", context)) {
                                            new AsyncSender().execute("Center3_" + str_batchid + ".jpg", "", str_batchid, "Center3");
                                        }
                                    }
                                    if (getOutputMediaFile("ClassroomPicture_" + str_batchid + ".jpg").exists()) {
                                        if (!dbHelper.getimagestatus(str_batchid, "ClassroomPicture", context)) {
                                            new AsyncSender().execute("ClassroomPicture_" + str_batchid + ".jpg", "", str_batchid, "ClassroomPicture");
                                        }
                                    }
                                    if (getOutputMediaFile("Feedbackform_" + str_batchid + ".jpg").exists()) {
                                        if (!dbHelper.getimagestatus(str_batchid, "Feedbackform", context)) {
                                            new AsyncSender().execute("Feedbackform_" + str_batchid + ".jpg", "", str_batchid, "Feedbackform");
                                        }
                                    }
                                    if (getOutputMediaFile("Attendance_" + str_batchid + ".jpg").exists()) {
                                        if (!dbHelper.getimagestatus(str_batchid, "Attendance", context)) {
                                            new AsyncSender().execute("Attendance_" + str_batchid + ".jpg", "", str_batchid, "Attendance");
                                        }
                                    }
                                    if (getOutputMediaFile("Branding1_" + str_batchid + ".jpg").exists()) {
                                        if (!dbHelper.getimagestatus(str_batchid, "Branding1", context)) {
                                            new AsyncSender().execute("Branding1_" + str_batchid + ".jpg", "", str_batchid, "Branding1");
                                        }
                                    }
                                    if (getOutputMediaFile("Branding2_" + str_batchid + ".jpg").exists()) {
                                        if (!dbHelper.getimagestatus(str_batchid, "Branding2", context)) {
                                            new AsyncSender().execute("Branding2_" + str_batchid + ".jpg", "", str_batchid, "Branding2");
                                        }
                                    }
                                    if (getOutputMediaFile("Center_" + str_batchid + ".jpg").exists()) {
                                        if (!dbHelper.getimagestatus(str_batchid, "Center", context)) {
                                            new AsyncSender().execute("Center_" + str_batchid + ".jpg", "", str_batchid, "Center");
                                        }
                                    }
                                    if (getOutputMediaFile("Enrolmentform_" + str_batchid + ".jpg").exists()) {
                                        if (!dbHelper.getimagestatus(str_batchid, "Enrolmentform", context)) {
                                            new AsyncSender().execute("Enrolmentform_" + str_batchid + ".jpg", "", str_batchid, "Enrolmentform");
                                        }
                                    }
                                    // The dialog is dismissed and success reported as soon as the
                                    // uploads are queued. The uploads finish later and update the
                                    // database in AsyncSender.onPostExecute.
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Successfully Synced!!");
                                    student_list_adapter.notifyDataSetChanged();
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Accessor data not Synced");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dismissProgressDialog();
                            }
                        } else {
                            dismissProgressDialog();
                            Utils.showAlertDialog(context, "Accessor data not Synced");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        dismissProgressDialog();
                        t.printStackTrace();
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Practical step 2: sends the request built from the practical start and end times.
     * studentfeedtestdetail is the theory step 3 reply, or null. The server's reply to this step
     * lists the practical tests and students it saved, and it is passed on together with the entry
     * times.
     */
    private void saveAccessorTestData(String str, String attendance, SaveTestPojo studentfeedtestdetail, String practicalEntryTimes) {
        try {
            if (Utils.networkAvailable(context)) {
                Call<SaveTestPojo> testPojoCall = NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).saveTestData_ForSync(str);
                testPojoCall.enqueue(new retrofit2.Callback<SaveTestPojo>() {
                    @Override
                    public void onResponse(@NonNull Call<SaveTestPojo> call, @NonNull Response<SaveTestPojo> response) {
                        SaveTestPojo savetestpojo = response.body();
                        if (savetestpojo != null) {
                            try {
                                if (savetestpojo.getResult().trim().equalsIgnoreCase("success")) {
                                    // When practicalEntryTimes is empty or equals the fixed
                                    // literal, no further call is made from here.
                                    if (!TextUtils.isEmpty(practicalEntryTimes) && !practicalEntryTimes.equalsIgnoreCase("W10=")) {
                                        String AssessorActivityLog = "\"" + "AssessorActivityLog" + "\":" + "\"" + practicalEntryTimes + "\"";
                                        String str_AssessorActivityLog = Utils.getRequestDataString("insertAssessorActivityLog_ForSync", "", "", AssessorActivityLog);
                                        saveAccessorActivityfeedData(str_AssessorActivityLog, attendance, studentfeedtestdetail, savetestpojo);
                                    }
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Accessor data not Synced");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissProgressDialog();
                            }
                        } else {
                            dismissProgressDialog();
                            Utils.showAlertDialog(context, "Accessor data not Synced");
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveTestPojo> call, Throwable t) {
                        dismissProgressDialog();
                        t.printStackTrace();
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Practical step 3: sends the assessor activity log. On success, the tests saved in step 2 are
     * matched back to local rows, and the attendance payload goes to saveStudentAttendance_ForSync
     * through getmarkstudentadata.
     */
    private void saveAccessorActivityfeedData(String str, String attendance, SaveTestPojo studentfeedtestdetail, SaveTestPojo saveTestData) {
        try {
            if (Utils.networkAvailable(context)) {
                Call<String> stringCall = NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).updateTestData(str);
                stringCall.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        String res_str_response = response.body();
                        if (res_str_response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(res_str_response);
                                if (jsonObject.getString("result").trim().equalsIgnoreCase("success")) {
                                    for (int i = 0; i < saveTestData.getData().size(); i++) {
                                        // Local practical rows are stored as batch-test, so the
                                        // bare test id from the reply gets str_batchid and "-" in
                                        // front: reply test T3 in batch B12 gives B12-T3 for
                                        // deleteAllTestData and TestSyncStatus.
                                        dbHelper.deleteAllTestData(str_batchid + "-" + saveTestData.getData().get(i).getTestId(),
                                                saveTestData.getData().get(i).getStudentId(), context);
                                        dbHelper.TestSyncStatus(str_batchid + "-" + saveTestData.getData().get(i).getTestId(),
                                                saveTestData.getData().get(i).getStudentId(), context);
                                    }
                                    String AccessorStudentAttendance = "\"" + "AccessorStudentAttendance" + "\":" + "\"" + attendance + "\"";
                                    String str_Student_Get_Test = Utils.getRequestDataString("saveStudentAttendance_ForSync", "", "", AccessorStudentAttendance);
                                    getmarkstudentadata(str_Student_Get_Test, saveTestData, studentfeedtestdetail);
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Accessor data not Synced");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissProgressDialog();
                            }
                        } else {
                            dismissProgressDialog();
                            Utils.showAlertDialog(context, "Accessor data not Synced");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        dismissProgressDialog();
                        t.printStackTrace();
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last practical step: saves attendance. On "Success" it queues the per-student theory photos
     * and image logs when a theory reply exists, then the practical ID, profile and video files,
     * and then moves on to submit_student_feedback.
     */
    private void getmarkstudentadata(String str_Student_Get_Test, SaveTestPojo saveTestData, SaveTestPojo studentfeedtestdetail) {
        try {
            if (Utils.networkAvailable(context)) {
                Call<AttendenceResponse> attendenceCall = NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).getattendenceresponse(str_Student_Get_Test);
                attendenceCall.enqueue(new retrofit2.Callback<AttendenceResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AttendenceResponse> call, @NonNull Response<AttendenceResponse> response) {
                        try {
                            AttendenceResponse attendenceResponse = response.body();
                            // Compared ignoring case with "Success". A null body throws inside the
                            // try and ends in the catch, which dismisses the progress dialog.
                            if (attendenceResponse.getResult().equalsIgnoreCase("Success")) {
                                if (studentfeedtestdetail != null) {
                                    for (int i = 0; i < studentfeedtestdetail.getData().size(); i++) {
                                        // For each theory test and student, the feed log rows go
                                        // to deletefeedlogdata_ForSync. The login and end-of-test
                                        // ID and profile photos, named
                                        // prefix_<test>_<student>.jpg, are queued when their files
                                        // exist.
                                        dbHelper.deletefeedlogdata_ForSync(studentfeedtestdetail.getData().get(i).getTestId(),
                                                studentfeedtestdetail.getData().get(i).getStudentId(), context);
                                        if (getOutputMediaFile("LoginId_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg").exists()) {
                                            new AsyncSender().execute("LoginId_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                            studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg", studentfeedtestdetail.getData().get(i).getTestId(),
                                                    studentfeedtestdetail.getData().get(i).getStudentId(), "studentlogin_id_image");
                                        }
                                        if (getOutputMediaFile("LoginProfile_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg").exists()) {
                                            new AsyncSender().execute("LoginProfile_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                            studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg", studentfeedtestdetail.getData().get(i).getTestId(),
                                                    studentfeedtestdetail.getData().get(i).getStudentId(), "studentlogin_profile_image");
                                        }
                                        if (getOutputMediaFile("EndTestId_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg").exists()) {
                                            new AsyncSender().execute("EndTestId_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                            studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg", studentfeedtestdetail.getData().get(i).getTestId(),
                                                    studentfeedtestdetail.getData().get(i).getStudentId(), "studenttest_id_image");
                                        }
                                        if (getOutputMediaFile("EndTestProfile_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg").exists()) {
                                            new AsyncSender().execute("EndTestProfile_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                            studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg", studentfeedtestdetail.getData().get(i).getTestId(),
                                                    studentfeedtestdetail.getData().get(i).getStudentId(), "studentest_profile_image");
                                        }

                                        // Also queues the in-test photos and screenshots logged
                                        // for this test and student.
                                        submit_images_for_student(studentfeedtestdetail.getData().get(i).getTestId(),
                                                studentfeedtestdetail.getData().get(i).getStudentId());
                                    }
                                }
                                // Practical files are named with the bare test id from the reply,
                                // e.g. Id_T3_S9.jpg. ID and profile photos are skipped when
                                // already marked as sent; the vid_ recording is queued whenever
                                // its file exists.
                                for (int i = 0; i < saveTestData.getData().size(); i++) {
                                    if (getOutputMediaFile("Id_" + saveTestData.getData().get(i).getTestId() + "_" +
                                            saveTestData.getData().get(i).getStudentId() + ".jpg").exists()) {
                                        if (!dbHelper.getBatchImageStatusAdapterForSync(saveTestData.getData().get(i).getTestId(),
                                                saveTestData.getData().get(i).getStudentId(), "IdImage", context)) {
                                            new AsyncSender().execute("Id_" + saveTestData.getData().get(i).getTestId() + "_" +
                                                            saveTestData.getData().get(i).getStudentId() + ".jpg", saveTestData.getData().get(i).getTestId(),
                                                    saveTestData.getData().get(i).getStudentId(), "IdImage");
                                        }
                                    }
                                    if (getOutputMediaFile("Profile_" + saveTestData.getData().get(i).getTestId() + "_" +
                                            saveTestData.getData().get(i).getStudentId() + ".jpg").exists()) {
                                        if (!dbHelper.getBatchImageStatusAdapterForSync(saveTestData.getData().get(i).getTestId(),
                                                saveTestData.getData().get(i).getStudentId(), "ProfileImage", context)) {
                                            new AsyncSender().execute("Profile_" + saveTestData.getData().get(i).getTestId() + "_" +
                                                            saveTestData.getData().get(i).getStudentId() + ".jpg", saveTestData.getData().get(i).getTestId(),
                                                    saveTestData.getData().get(i).getStudentId(), "ProfileImage");
                                        }
                                    }
                                    if (getOutputMediaFile("vid_" + saveTestData.getData().get(i).getTestId() + "_" +
                                            saveTestData.getData().get(i).getStudentId() + ".mp4").exists()) {
                                        new AsyncSender().execute("vid_" + saveTestData.getData().get(i).getTestId() + "_" +
                                                        saveTestData.getData().get(i).getStudentId() + ".mp4", saveTestData.getData().get(i).getTestId(),
                                                saveTestData.getData().get(i).getStudentId(), "vid");
                                    }
                                }
                                // Runs once all uploads are queued, not after they have finished.
                                submit_student_feedback();
                            } else {
                                dismissProgressDialog();
                                Utils.showAlertDialog(context, "Something went wrong while mark student attendance! Please Try Again!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AttendenceResponse> call, @NonNull Throwable t) {
                        t.printStackTrace();
                        dismissProgressDialog();
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads one logged in-test photo or screenshot from its own folder and, on "Success", passes
     * the log entry to updateImageLog under its type. The arguments to execute are name, folder,
     * type, student id, test id and capture time. As an inner class it keeps a reference to this
     * activity, which the lint suppression accepts.
     */
    @SuppressLint("StaticFieldLeak")
    private final class AsyncstudimageSender extends AsyncTask<String, Void, String> {
        String image_type = "", test_id = "", str_studentid = "", imgFilename = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String responceString = "";
            try {
                image_type = params[2];
                str_studentid = params[3];
                test_id = params[4];
                imgFilename = params[0];
                // Upload_Student_Test_Images takes name, type, folder, student, test and time in
                // that order, which differs from the order of the execute arguments.
                responceString = Upload_Student_Test_Images.doFileUpload(params[0], params[2], params[1], params[3], params[4], params[5]);
                // The half-second pause comes after each upload, so with the serial executor,
                // consecutive uploads start at least that far apart.
                Thread.sleep(500);

            } catch (Exception ex) {
                // An exception leaves the empty string as the result, which onPostExecute does not
                // count as success.
                ex.printStackTrace();
            }
            return responceString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("" + result);

            // Only the Screen and Image types are marked; these are the only types
            // submit_images_for_student queues.
            if (result.equalsIgnoreCase("Success")) {
                if (image_type.equalsIgnoreCase("Screen")) {
                    dbHelper.updateImageLog(test_id, str_studentid, imgFilename, "Screen", context);
                } else if (image_type.equalsIgnoreCase("Image")) {
                    dbHelper.updateImageLog(test_id, str_studentid, imgFilename, "Image", context);
                }
            }
        }
    }

    /**
     * Uploads one file from the sync picture folder and, on "Success", records it by type. execute
     * takes file name, test id, student id and type. For batch-level files the student slot
     * carries the batch id, and that is what the record calls receive.
     */
    @SuppressLint("StaticFieldLeak")
    private final class AsyncSender extends AsyncTask<String, Void, String> {
        String str_testid = "", str_studentid = "", image_type = "", image_name = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String responceString = "";
            try {
                image_name = params[0];
                str_testid = params[1];
                str_studentid = params[2];
                image_type = params[3];
                // Only the file name reaches Upload_Data; the other arguments are kept for
                // onPostExecute.
                responceString = Upload_Data.doFileUpload(params[0]);
                Thread.sleep(500);

            } catch (Exception ex) {
                System.out.println("error" + ex);
            }
            return responceString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equalsIgnoreCase("Success")) {
                // Login, end-of-test and video uploads need no record here. In this group only the
                // submit photo has a follow-up, which passes the batch id to deleteAccessorImage.
                if (image_type.equalsIgnoreCase("studentlogin_id_image") || image_type.equalsIgnoreCase("studentlogin_profile_image") ||
                        image_type.equalsIgnoreCase("studenttest_id_image") || image_type.equalsIgnoreCase("studentest_profile_image") ||
                        image_type.equalsIgnoreCase("vid") || image_type.contains("Assessor2_")) {
                    if (image_type.contains("Assessor2_")) {
                        dbHelper.deleteAccessorImage(str_studentid, context);
                    }
                } else if (image_type.equalsIgnoreCase("Enrolmentform") || image_type.equalsIgnoreCase("ClassroomPicture")
                        || image_type.equalsIgnoreCase("Feedbackform") || image_type.equalsIgnoreCase("Attendance")
                        || image_type.equalsIgnoreCase("Branding1") || image_type.equalsIgnoreCase("Branding2") || image_type.equalsIgnoreCase("Center")) {
                    // The listed checkpoint types, which do not include the numbered Center1 to
                    // Center3, are recorded through updatecheckpointsimagedata with batch id, type
                    // and file name.
                    dbHelper.updatecheckpointsimagedata(str_studentid, image_type, image_name, context);
                } else {
                    // Every other type goes here with test id, student or batch id and type. That
                    // covers the batch slots, the per-student ID and profile photos, Center1 to
                    // Center3 and the dialog photos.
                    dbHelper.updateImagesData(str_testid, str_studentid, image_type, context);
                }
            }
        }
    }

    /**
     * Resolves a name inside the sync picture folder under public Pictures, creating the folder
     * when it is missing. Returns null only when that creation fails. It does not check the file
     * itself; callers test exists() on the result.
     */
    private File getOutputMediaFile(String img) {
        String folder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/NSDC_EESKILL/";

        File mediaStorageDir = new File(folder);

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        return new File(mediaStorageDir.getPath() + File.separator + img);
    }

    /**
     * Works like getOutputMediaFile but for any folder. It returns the File, and callers check
     * exists() themselves.
     */
    private File checkImagesExist(String folder, String imgname) {
        File mediaStorageDir = new File(folder);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        return new File(mediaStorageDir.getPath() + File.separator +
                imgname);
    }

    /**
     * Queues the logged in-test photos of one test and student. Entries of type Image live in
     * RE_<student>_<test>/ and entries of type Screen in SCREENSHOT_RE_<student>_<test>/ inside
     * the sync picture folder; student S9 and test T3 give RE_S9_T3/. Other types are skipped, and
     * so are entries whose file is missing.
     */
    private void submit_images_for_student(String test_id, String str_studentid) {
        imagelogpojo = new ArrayList<>();
        imagelogpojo = dbHelper.getimagefortestpager(test_id, str_studentid, context);
        if (imagelogpojo.size() > 0) {
            for (int i = 0; i < imagelogpojo.size(); i++) {
                if (imagelogpojo.get(i).getImagetype().equalsIgnoreCase("Image")) {
                    String folder = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES) + "/NSDC_EESKILL/RE_" + str_studentid + "_" + test_id + "/";

                    if (checkImagesExist(folder, imagelogpojo.get(i).getImageName()).exists()) {
                        new AsyncstudimageSender().execute(imagelogpojo.get(i).getImageName(), folder, imagelogpojo.get(i).getImagetype(),
                                str_studentid, test_id, imagelogpojo.get(i).getImageDateTime());
                    }
                } else if (imagelogpojo.get(i).getImagetype().equalsIgnoreCase("Screen")) {
                    String folder1 = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES) + "/NSDC_EESKILL/SCREENSHOT_RE_" + str_studentid + "_" + test_id + "/";
                    if (checkImagesExist(folder1, imagelogpojo.get(i).getImageName()).exists()) {
                        new AsyncstudimageSender().execute(imagelogpojo.get(i).getImageName(), folder1, imagelogpojo.get(i).getImagetype(),
                                str_studentid, test_id, imagelogpojo.get(i).getImageDateTime());
                    }
                }
            }
        }
    }

    /**
     * Theory step 5: sends the feed log. On success it either starts the practical chain, passing
     * on the theory reply so the last practical step can queue the theory uploads, or, when there
     * are no practical answers, saves attendance straight away through
     * getmarkattendence_without_accessor.
     */
    private void feedlogdata(String str_StudentActivityFeedLog, SaveTestPojo studentfeedtestdetail,
                             String practicalAnswers, String attendance,
                             String practicalEntryTimes, String practicalStartTimes) {
        try {
            if (Utils.networkAvailable(context)) {
                Call<String> updatelogdata = NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).studentFeedlog(str_StudentActivityFeedLog);
                updatelogdata.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        String res_str_response = response.body();
                        if (res_str_response != null) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(res_str_response);
                                if (jsonObject1.getString("result").trim().equalsIgnoreCase("success")) {
                                    // Uses the same presence test as sendDataToServer: empty or
                                    // equal to the fixed literal means there is no practical data
                                    // to send.
                                    if (!TextUtils.isEmpty(practicalAnswers)
                                            && !practicalAnswers.equalsIgnoreCase("W10=")) {
                                        String field = "\"" + "updateTestData" + "\":" + "\"" + practicalAnswers
                                                + "\"";
                                        String str = Utils.getRequestDataString("updateTestData_ForSync", "", "", field);
                                        updateAccessorTestData(str, attendance, studentfeedtestdetail, practicalEntryTimes, practicalStartTimes);
                                    } else {
                                        // Attendance goes out as AccessorStudentAttendance to
                                        // saveStudentAttendance_ForSync, the same request the
                                        // practical chain builds at its end.
                                        String AccessorStudentAttendance = "\"" + "AccessorStudentAttendance" + "\":" + "\"" + attendance + "\"";
                                        String str_Student_Get_Test = Utils.getRequestDataString("saveStudentAttendance_ForSync", "", "", AccessorStudentAttendance);
                                        getmarkattendence_without_accessor(str_Student_Get_Test, studentfeedtestdetail);
                                    }
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Accessor data not Synced");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dismissProgressDialog();
                            }
                        } else {
                            dismissProgressDialog();
                            Utils.showAlertDialog(context, "Accessor data not Synced");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        dismissProgressDialog();
                        t.printStackTrace();
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Attendance step for syncs with no practical answers. It mirrors getmarkstudentadata but has
     * no practical reply, so it only queues the theory photos and image logs before moving on to
     * submit_student_feedback.
     */
    private void getmarkattendence_without_accessor(String str_Student_Get_Test, SaveTestPojo studentfeedtestdetail) {
        try {
            if (Utils.networkAvailable(context)) {
                Call<AttendenceResponse> AccessorFeedBackCall = NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).getattendenceresponse(str_Student_Get_Test);
                AccessorFeedBackCall.enqueue(new retrofit2.Callback<AttendenceResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AttendenceResponse> call, @NonNull Response<AttendenceResponse> response) {
                        try {
                            AttendenceResponse attendenceResponse = response.body();
                            if (attendenceResponse.getResult().equalsIgnoreCase("Success")) {
                                if (studentfeedtestdetail != null) {
                                    for (int i = 0; i < studentfeedtestdetail.getData().size(); i++) {
                                        dbHelper.deletefeedlogdata_ForSync(studentfeedtestdetail.getData().get(i).getTestId(),
                                                studentfeedtestdetail.getData().get(i).getStudentId(), context);
                                        if (getOutputMediaFile("LoginId_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg").exists()) {
                                            new AsyncSender().execute("LoginId_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                            studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg", studentfeedtestdetail.getData().get(i).getTestId(),
                                                    studentfeedtestdetail.getData().get(i).getStudentId(), "studentlogin_id_image");
                                        }
                                        if (getOutputMediaFile("LoginProfile_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg").exists()) {
                                            new AsyncSender().execute("LoginProfile_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                            studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg", studentfeedtestdetail.getData().get(i).getTestId(),
                                                    studentfeedtestdetail.getData().get(i).getStudentId(), "studentlogin_profile_image");
                                        }
                                        if (getOutputMediaFile("EndTestId_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg").exists()) {
                                            new AsyncSender().execute("EndTestId_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                            studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg", studentfeedtestdetail.getData().get(i).getTestId(),
                                                    studentfeedtestdetail.getData().get(i).getStudentId(), "studenttest_id_image");
                                        }
                                        if (getOutputMediaFile("EndTestProfile_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg").exists()) {
                                            new AsyncSender().execute("EndTestProfile_" + studentfeedtestdetail.getData().get(i).getTestId() + "_" +
                                                            studentfeedtestdetail.getData().get(i).getStudentId() + ".jpg", studentfeedtestdetail.getData().get(i).getTestId(),
                                                    studentfeedtestdetail.getData().get(i).getStudentId(), "studentest_profile_image");
                                        }

                                        submit_images_for_student(studentfeedtestdetail.getData().get(i).getTestId(),
                                                studentfeedtestdetail.getData().get(i).getStudentId());
                                    }
                                }
                                submit_student_feedback();
                            } else {
                                dismissProgressDialog();
                                Utils.showAlertDialog(context, "Something went wrong while mark student attendance! Please Try Again!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AttendenceResponse> call, @NonNull Throwable t) {
                        t.printStackTrace();
                        dismissProgressDialog();
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Theory step 1: sends the theory answers built in sendDataToServer. On success it wraps
     * theoryEntryTimes as StudentActivityLog for updateActivityLog_ForSync and hands every
     * remaining payload to step 2 unchanged.
     */
    private void updateStudentTestData(String str_StudentActivityLog, String theoryEntryTimes, String theoryStartTimes, String studentFeedback,
                                       String feedLog, String practicalAnswers, String attendance, String practicalEntryTimes, String practicalStartTimes) {
        try {
            if (Utils.networkAvailable(context)) {
                Call<String> stringCall = NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).updateTestData(str_StudentActivityLog);
                stringCall.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String res_str_response = response.body();
                        if (res_str_response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(res_str_response);
                                if (jsonObject.getString("result").trim().equalsIgnoreCase("success")) {
                                    String StudentActivityLog = "\"" + "StudentActivityLog" + "\":" + "\"" + theoryEntryTimes + "\"";
                                    String str_StudentActivityLog = Utils.getRequestDataString("updateActivityLog_ForSync", AppPreferenceManager.getInstance(context).getString("macAddress", ""), "", StudentActivityLog);
                                    updateActivityLog(str_StudentActivityLog, theoryStartTimes, studentFeedback, feedLog, practicalAnswers, attendance, practicalEntryTimes, practicalStartTimes);
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Accessor data not Synced");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dismissProgressDialog();
                            }
                        } else {
                            dismissProgressDialog();
                            Utils.showAlertDialog(context, "Accessor data not Synced");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        t.printStackTrace();
                        dismissProgressDialog();
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Practical step 1: sends the practical answers. studentfeedtestdetail is null when
     * sendDataToServer starts the practical chain directly, and holds the theory step 3 reply when
     * feedlogdata starts it.
     */
    private void updateAccessorTestData(String str, String attendance, SaveTestPojo studentfeedtestdetail, String practicalEntryTimes, String practicalStartTimes) {
        try {
            if (Utils.networkAvailable(context)) {
                Call<String> stringCall = NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).updateTestData(str);
                stringCall.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        String res_str_response = response.body();
                        if (res_str_response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(res_str_response);
                                if (jsonObject.getString("result").trim().equalsIgnoreCase("success")) {
                                    // practicalStartTimes holds the practical start/end times,
                                    // which are saved next. The entry/leave times are sent after
                                    // that save succeeds.
                                    if (!TextUtils.isEmpty(practicalStartTimes) && !practicalStartTimes.equalsIgnoreCase("W10=")
                                            && !TextUtils.isEmpty(practicalEntryTimes) && !practicalEntryTimes.equalsIgnoreCase("W10=")) {
                                        // The request goes out as StudentSaveTest to
                                        // saveTestDatapracticle_ForSync, with an empty string in
                                        // the place the theory calls fill with macAddress.
                                        String StudentActivityLog = "\"" + "StudentSaveTest" + "\":" + "\"" + practicalStartTimes + "\"";
                                        String str = Utils.getRequestDataString("saveTestDatapracticle_ForSync", "", "", StudentActivityLog);
                                        saveAccessorTestData(str, attendance, studentfeedtestdetail, practicalEntryTimes);
                                    }
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Accessor data not Synced");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dismissProgressDialog();
                            }
                        } else {
                            dismissProgressDialog();
                            Utils.showAlertDialog(context, "Accessor data not Synced");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        t.printStackTrace();
                        dismissProgressDialog();
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAccessorActivityLog(String str, String str_accessorStudentSaveTest, String str_accessorstudentAttendence, SaveTestPojo savetestpojo) {
        try {
            if (Utils.networkAvailable(context)) {
                Call<String> stringCall = NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).updateTestData(str);
                stringCall.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String res_str_response = response.body();
                        if (res_str_response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(res_str_response);
                                if (jsonObject.getString("result").trim().equalsIgnoreCase("success")) {
                                    String StudentActivityLog = "\"" + "StudentSaveTest" + "\":" + "\"" + str_accessorStudentSaveTest + "\"";
                                    String str_StudentActivityLog = Utils.getRequestDataString("saveTestData_ForSync", AppPreferenceManager.getInstance(context).getString("macAddress", ""), "", StudentActivityLog);
                                    SaveAccessorTestData(str_StudentActivityLog, str_accessorstudentAttendence, savetestpojo);
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Accessor data not Synced");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dismissProgressDialog();
                            }
                        } else {
                            dismissProgressDialog();
                            Utils.showAlertDialog(context, "Accessor data not Synced");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        t.printStackTrace();
                        dismissProgressDialog();
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    private void SaveAccessorTestData(String str, String str_accessorstudentattendancedata, SaveTestPojo savetestpojo) {
        try {
            if (Utils.networkAvailable(context)) {
                Call<SaveTestPojo> testPojoCall = NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).saveTestData_ForSync(str);
                testPojoCall.enqueue(new retrofit2.Callback<SaveTestPojo>() {
                    @Override
                    public void onResponse(Call<SaveTestPojo> call, Response<SaveTestPojo> response) {
                        SaveTestPojo savetestpojo1 = response.body();
                        if (savetestpojo1 != null) {
                            try {
                                if (savetestpojo1.getResult().trim().equalsIgnoreCase("success")) {
                                    for (int i = 0; i < savetestpojo1.getData().size(); i++) {
                                        dbHelper.deleteAllTestData(savetestpojo1.getData().get(i).getBatchId() + "-" + savetestpojo1.getData().get(i).getTestId(),
                                                savetestpojo1.getData().get(i).getStudentId(), context);
                                        dbHelper.TestSyncStatus(savetestpojo1.getData().get(i).getBatchId() + "-" + savetestpojo1.getData().get(i).getTestId(),
                                                savetestpojo1.getData().get(i).getStudentId(), context);
                                    }
                                    String AccessorStudentAttendance = "\"" + "AccessorStudentAttendance" + "\":" + "\"" + str_accessorstudentattendancedata + "\"";
                                    String str_Student_Get_Test = Utils.getRequestDataString("saveStudentAttendance_ForSync", "", "", AccessorStudentAttendance);
                                    getmarkstudentadata(str_Student_Get_Test, savetestpojo1, savetestpojo);
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Accessor data not Synced");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissProgressDialog();
                            }
                        } else {
                            dismissProgressDialog();
                            Utils.showAlertDialog(context, "Accessor data not Synced");
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveTestPojo> call, Throwable t) {
                        dismissProgressDialog();
                        t.printStackTrace();
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                        }
                    }
                });
            }
        } catch (Exception ex) {
            dismissProgressDialog();
            ex.printStackTrace();
        }
    }

    /**
     * Theory step 2 sends the entry/leave times.
     */
    private void updateActivityLog(String str, String theoryStartTimes, String studentFeedback, String feedLog, String practicalAnswers, String attendance, String practicalEntryTimes, String practicalStartTimes) {
        try {
            if (Utils.networkAvailable(context)) {
                Call<String> stringCall = NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).updateTestData(str);
                stringCall.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String res_str_response = response.body();
                        if (res_str_response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(res_str_response);
                                if (jsonObject.getString("result").trim().equalsIgnoreCase("success")) {
                                    // Step 3 request: the theory start times go out as
                                    // StudentSaveTest to saveTestData_ForSync, with the stored
                                    // macAddress value like the other theory calls.
                                    String StudentActivityLog = "\"" + "StudentSaveTest" + "\":" + "\"" + theoryStartTimes + "\"";
                                    String str_StudentActivityLog = Utils.getRequestDataString("saveTestData_ForSync", AppPreferenceManager.getInstance(context).getString("macAddress", ""), "", StudentActivityLog);
                                    SaveStudentTestData(str_StudentActivityLog, studentFeedback, feedLog, practicalAnswers, attendance, practicalEntryTimes, practicalStartTimes);
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Accessor data not Synced");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dismissProgressDialog();
                            }
                        } else {
                            dismissProgressDialog();
                            Utils.showAlertDialog(context, "Accessor data not Synced");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        t.printStackTrace();
                        dismissProgressDialog();
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Theory step 3: saves the start and end times and locations. The reply lists the tests and
     * students the server saved. On success, each pair is passed to deleteAllTestData and
     * TestSyncStatus, and the reply is kept for the feedback cleanup and the final uploads.
     */
    private void SaveStudentTestData(String str, String studentFeedback, String feedLog, String practicalAnswers, String attendance, String practicalEntryTimes, String practicalStartTimes) {
        try {
            if (Utils.networkAvailable(context)) {
                Call<SaveTestPojo> testPojoCall = NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).saveTestData_ForSync(str);
                testPojoCall.enqueue(new retrofit2.Callback<SaveTestPojo>() {
                    @Override
                    public void onResponse(Call<SaveTestPojo> call, Response<SaveTestPojo> response) {
                        SaveTestPojo savetestpojo = response.body();
                        if (savetestpojo != null) {
                            try {
                                if (savetestpojo.getResult().trim().equalsIgnoreCase("success")) {
                                    for (int i = 0; i < savetestpojo.getData().size(); i++) {
                                        // Theory ids carry no batch prefix, so the reply ids are
                                        // used as they are, unlike in the practical steps.
                                        dbHelper.deleteAllTestData(savetestpojo.getData().get(i).getTestId(), savetestpojo.getData().get(i).getStudentId(), context);
                                        dbHelper.TestSyncStatus(savetestpojo.getData().get(i).getTestId(), savetestpojo.getData().get(i).getStudentId(), context);
                                    }
                                    // Step 4 request: the student feedback payload goes out as
                                    // StudentTestFeedback to studentFeedback_ForSync.
                                    String testseriesdata = "\"" + "StudentTestFeedback" + "\":" + "\"" + studentFeedback + "\"";
                                    String str_Studnet_Save_Test = Utils.getRequestDataString("studentFeedback_ForSync", AppPreferenceManager.getInstance(context).getString("macAddress", ""), "", testseriesdata);
                                    feedbacktest(str_Studnet_Save_Test, feedLog, savetestpojo, practicalAnswers, attendance, practicalEntryTimes, practicalStartTimes);
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Accessor data not Synced");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissProgressDialog();
                            }
                        } else {
                            dismissProgressDialog();
                            Utils.showAlertDialog(context, "Accessor data not Synced");
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveTestPojo> call, Throwable t) {
                        dismissProgressDialog();
                        t.printStackTrace();
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                        }
                    }
                });
            }
        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
        }
    }

}

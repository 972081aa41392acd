/*
 * Shows a numbered checklist in a RecyclerView where each row has a yes/no switch and a camera
 * icon, and handles photo capture for ten fixed rows. Binding reads each row's text and selected
 * flag from the shared list, and flipping the switch writes the flag back and passes the whole
 * list to the listener. For rows 3, 10, 11, 12, 14, 17, 18, 19, 20 and 21, the icon colour and the
 * click action depend on an image status that DBHelper looks up under the batch id and a fixed
 * picture name. A click starts the camera through the hosting activity, which writes to <name>.jpg
 * in external storage. When the activity passes the result to onActivityResult, saveimage rotates,
 * date-stamps and re-saves the photo under Pictures, records it in the database and refreshes the
 * list so the icons are redrawn.
 */
package com.ixnorex.eeskill.Adapters;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.ixnorex.eeskill.Helper.DBHelper;
import com.ixnorex.eeskill.Helper.Utils;
import com.ixnorex.eeskill.Interface.OnItemCheckListener;
import com.ixnorex.eeskill.Pojos.ChecklistPojo;
import com.ixnorex.eeskill.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The adapter keeps no per-row state of its own. The selected flag lives in each
 * ChecklistPojo.Data, and the photo state is read from the database each time a row is bound.
 */
public class ChekPoint_list_adapter extends RecyclerView.Adapter<ChekPoint_list_adapter.ViewHolder> {

    /**
     * This is the caller's list, not a copy. The switch handler changes its elements in place, so
     * the caller and the listener see every toggle.
     */
    private ArrayList<ChecklistPojo.Data> cheklistdata;
    Context context;
    /**
     * There is one request code per photo row, in row order. Row 3 uses 1, row 10 uses 2, and so
     * on up to row 21, which uses 10. onActivityResult uses the same mapping in reverse to pick
     * the picture name.
     */
    private static final int REQUEST_CHECKLIST_IMAGE_1 = 1, REQUEST_CHECKLIST_IMAGE_2 = 2, REQUEST_CHECKLIST_IMAGE_3 = 3,
            REQUEST_CHECKLIST_IMAGE_4 = 4, REQUEST_CHECKLIST_IMAGE_5 = 5, REQUEST_CHECKLIST_IMAGE_6 = 6,
            REQUEST_CHECKLIST_IMAGE_7 = 7, REQUEST_CHECKLIST_IMAGE_8 = 8, REQUEST_CHECKLIST_IMAGE_9 = 9,
            REQUEST_CHECKLIST_IMAGE_10 = 10;

    /**
     * This is the batch id given to the constructor. It is used as the key for every image status
     * lookup and database insert, and it forms part of each saved file name.
     */
    String batch_Id="";
    /**
     * This listener may be null. The switch handler checks for null before calling it.
     */
    private OnItemCheckListener onItemCheckListener;
    /**
     * A DBHelper is built once per adapter from the constructor's context. It is then queried on
     * every bind of a photo row.
     */
    DBHelper dbHelper;

    /**
     * This format uses a 12-hour clock with an AM/PM marker. Locale.US keeps the digits and the
     * marker in ASCII whatever the device language is. It is used only for the text stamped onto
     * saved photos.
     */
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.US);

    /**
     * The context must be an AppCompatActivity. The camera click casts it so it can call
     * startActivityForResult, and the results for those calls arrive back at that activity.
     */
    public ChekPoint_list_adapter(OnItemCheckListener onItemCheckListener, ArrayList<ChecklistPojo.Data> cheklistdata, String batchid, Context context) {
        this.cheklistdata = cheklistdata;
        this.onItemCheckListener = onItemCheckListener;
        this.context = context;
        batch_Id=batchid;
        dbHelper = new DBHelper(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself. Passing parent
        // still lets the layout's root parameters apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chek_list_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The number shown is 1-based, so position 0 is shown as 1. The position checks below use
        // the same position + 1 numbering.
        holder.S_No.setText(String.valueOf(position + 1));
        // Each &#39; entity in the text is turned back into an apostrophe. Other entities are
        // shown as they are.
        holder.appropriate_answer.setText(cheklistdata.get(position).getTEXT().replace("&#39;", "'"));
        // Every branch of this chain makes the icon visible. Only the final else, which covers
        // rows not in the photo list, also clears its image with resource 0, so those rows show no
        // camera icon.
        if (position + 1 == 3) {
            holder.attach_option.setVisibility(View.VISIBLE);
        } else if (position + 1 == 10) {
            holder.attach_option.setVisibility(View.VISIBLE);
        } else if (position + 1 == 11) {
            holder.attach_option.setVisibility(View.VISIBLE);
        } else if (position + 1 == 12) {
            holder.attach_option.setVisibility(View.VISIBLE);
        } else if (position + 1 == 14) {
            holder.attach_option.setVisibility(View.VISIBLE);
        } else if (position + 1 == 17) {
            holder.attach_option.setVisibility(View.VISIBLE);
        } else if (position + 1 == 18) {
            holder.attach_option.setVisibility(View.VISIBLE);
        } else if (position + 1 == 19) {
            holder.attach_option.setVisibility(View.VISIBLE);
        } else if (position + 1 == 20) {
            holder.attach_option.setVisibility(View.VISIBLE);
        } else if (position + 1 == 21) {
            holder.attach_option.setVisibility(View.VISIBLE);
        } else {
            // A recycled holder may still carry a camera drawable from a photo row, so clearing it
            // here stops a stale icon from showing on a plain row.
            holder.attach_option.setVisibility(View.VISIBLE);
            holder.attach_option.setImageResource(0);
        }
        // The position is stored on the switch because the click listener below reads it back from
        // the view instead of from the bound parameter.
        holder.yes_no.setTag(position);
        // setChecked runs before the click listener is replaced, but this causes no callback. Only
        // an OnClickListener is used, so restoring the state on rebind never reports a toggle.
        holder.yes_no.setChecked(cheklistdata.get(position).isSelected());
        // A click listener is used instead of an OnCheckedChangeListener, so only user taps reach
        // the listener and rebinding does not.
        holder.yes_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here position is the tag set at bind time, which is the row this holder was last
                // bound to.
                int position = (Integer) v.getTag();
                boolean isChecked = ((CompoundButton) v).isChecked();
                ChecklistPojo.Data checkpoint = cheklistdata.get(position);
                checkpoint.setSelected(isChecked);
                // The element is already changed in place by setSelected, so set stores the same
                // object again and leaves the list unchanged.
                cheklistdata.set(position, checkpoint);
                try {
                    if (onItemCheckListener != null) {
                        // The listener receives the changed item, the new state and the whole
                        // list. This lets it examine all the flags, for example to decide whether
                        // to enable a button.
                        onItemCheckListener.enbleButton(checkpoint, isChecked, cheklistdata);
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }

            }
        });
        // Each photo row queries the database once per bind. A false status gives the blue camera
        // icon and a true status gives the black one. Row 3 is looked up under "ClassroomPicture".
        if (position + 1 == 3) {
            boolean status = dbHelper.getimagestatus(batch_Id, "ClassroomPicture", context);

            if (status == false) {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
            } else {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            }
        }
        // Row 10 uses the same lookup and icon rule as row 3, under the name "Feedbackform".
        if (position + 1 == 10) {
            boolean status = dbHelper.getimagestatus(batch_Id, "Feedbackform", context);

            if (status == false) {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
            } else {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            }
        }
        // Row 11 uses the same lookup and icon rule, under the name "Attendance".
        if (position + 1 == 11) {
            boolean status = dbHelper.getimagestatus(batch_Id, "Attendance", context);

            if (status == false) {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
            } else {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            }
        }
        // Row 12 uses the same lookup and icon rule, under the name "Enrolmentform".
        if (position + 1 == 12) {
            boolean status = dbHelper.getimagestatus(batch_Id, "Enrolmentform", context);

            if (status == false) {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
            } else {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            }
        }
        // Row 14 uses the same lookup and icon rule, under the name "Branding1".
        if (position + 1 == 14) {
            boolean status = dbHelper.getimagestatus(batch_Id, "Branding1", context);

            if (status == false) {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
            } else {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            }
        }
        // Row 17 uses the same lookup and icon rule, under the name "Branding2".
        if (position + 1 == 17) {
            boolean status = dbHelper.getimagestatus(batch_Id, "Branding2", context);

            if (status == false) {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
            } else {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            }
        }
        // Row 18 uses the same lookup and icon rule, under the name "Center".
        if (position + 1 == 18) {
            boolean status = dbHelper.getimagestatus(batch_Id, "Center", context);

            if (status == false) {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
            } else {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            }
        }
        // Row 19 uses the same lookup and icon rule, under the name "Center1".
        if (position + 1 == 19) {
            boolean status = dbHelper.getimagestatus(batch_Id, "Center1", context);

            if (status == false) {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
            } else {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            }
        }
        // Row 20 uses the same lookup and icon rule, under the name "Center2".
        if (position + 1 == 20) {
            boolean status = dbHelper.getimagestatus(batch_Id, "Center2", context);

            if (status == false) {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
            } else {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            }
        }
        // Row 21 uses the same lookup and icon rule, under the name "Center3".
        if (position + 1 == 21) {
            boolean status = dbHelper.getimagestatus(batch_Id, "Center3", context);

            if (status == false) {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_blue_24dp);
            } else {
                holder.attach_option.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            }
        }

        // This listener captures the bound position, not the holder's current adapter position.
        // Each branch below repeats one pattern: it re-reads the status, and only when the status
        // is true does it launch the camera for that row's name and request code.
        holder.attach_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera permission is only checked here and never requested. Without it, no
                // capture starts and an alert asks the user to allow it.
                if (checkPermissionCamera()) {
                    if (position + 1 == 3) {
                        // The status is read again at click time rather than taken from bind time,
                        // so a database change made since the last bind still counts.
                        boolean status = dbHelper.getimagestatus(batch_Id, "ClassroomPicture", context);

                        if (status) {
                            try {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                                // The camera writes to a fixed name in the external storage root.
                                // saveimage later searches that same root for this exact name and
                                // then deletes the file.
                                File file = new File(Environment.getExternalStorageDirectory(),
                                        "ClassroomPicture" + ".jpg");

                                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", file)
                                        : Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        photoURI);
                                // If the context is not an AppCompatActivity, this cast throws.
                                // The exception is caught by the catch below, and no camera opens.
                                AppCompatActivity activity = (AppCompatActivity) context;
                                // The result goes to the activity, not to this adapter. Request
                                // code 1 is what later makes onActivityResult save the photo as
                                // "ClassroomPicture".
                                activity.startActivityForResult(intent, REQUEST_CHECKLIST_IMAGE_1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (position + 1 == 10) {
                        boolean status = dbHelper.getimagestatus(batch_Id, "Feedbackform", context);

                        if (status) {
                            try {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                                File file = new File(Environment.getExternalStorageDirectory(),
                                        "Feedbackform" + ".jpg");

                                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", file)
                                        : Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        photoURI);
                                AppCompatActivity activity = (AppCompatActivity) context;
                                // Request code 2 maps back to "Feedbackform" in onActivityResult.
                                activity.startActivityForResult(intent, REQUEST_CHECKLIST_IMAGE_2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (position + 1 == 11) {
                        boolean status = dbHelper.getimagestatus(batch_Id, "Attendance", context);

                        if (status) {
                            try {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                                File file = new File(Environment.getExternalStorageDirectory(),
                                        "Attendance" + ".jpg");

                                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", file)
                                        : Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        photoURI);
                                AppCompatActivity activity = (AppCompatActivity) context;
                                // Request code 3 maps back to "Attendance".
                                activity.startActivityForResult(intent, REQUEST_CHECKLIST_IMAGE_3);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (position + 1 == 12) {
                        boolean status = dbHelper.getimagestatus(batch_Id, "Enrolmentform", context);

                        if (status) {
                            try {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                                File file = new File(Environment.getExternalStorageDirectory(),
                                        "Enrolmentform" + ".jpg");

                                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", file)
                                        : Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        photoURI);
                                AppCompatActivity activity = (AppCompatActivity) context;
                                // Request code 4 maps back to "Enrolmentform".
                                activity.startActivityForResult(intent, REQUEST_CHECKLIST_IMAGE_4);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (position + 1 == 14) {
                        boolean status = dbHelper.getimagestatus(batch_Id, "Branding1", context);

                        if (status) {
                            try {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                                File file = new File(Environment.getExternalStorageDirectory(),
                                        "Branding1" + ".jpg");

                                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", file)
                                        : Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        photoURI);
                                AppCompatActivity activity = (AppCompatActivity) context;
                                // Request code 5 maps back to "Branding1".
                                activity.startActivityForResult(intent, REQUEST_CHECKLIST_IMAGE_5);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (position + 1 == 17) {
                        boolean status = dbHelper.getimagestatus(batch_Id, "Branding2", context);

                        if (status) {
                            try {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                                File file = new File(Environment.getExternalStorageDirectory(),
                                        "Branding2" + ".jpg");

                                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", file)
                                        : Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        photoURI);
                                AppCompatActivity activity = (AppCompatActivity) context;
                                // Request code 6 maps back to "Branding2".
                                activity.startActivityForResult(intent, REQUEST_CHECKLIST_IMAGE_6);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (position + 1 == 18) {
                        boolean status = dbHelper.getimagestatus(batch_Id, "Center", context);

                        if (status) {
                            try {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                                File file = new File(Environment.getExternalStorageDirectory(),
                                        "Center" + ".jpg");

                                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", file)
                                        : Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        photoURI);
                                AppCompatActivity activity = (AppCompatActivity) context;
                                // Request code 7 maps back to "Center".
                                activity.startActivityForResult(intent, REQUEST_CHECKLIST_IMAGE_7);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (position + 1 == 19) {
                        boolean status = dbHelper.getimagestatus(batch_Id, "Center1", context);

                        if (status) {
                            try {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                                File file = new File(Environment.getExternalStorageDirectory(),
                                        "Center1" + ".jpg");

                                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", file)
                                        : Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        photoURI);
                                AppCompatActivity activity = (AppCompatActivity) context;
                                // Request code 8 maps back to "Center1".
                                activity.startActivityForResult(intent, REQUEST_CHECKLIST_IMAGE_8);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (position + 1 == 20) {
                        boolean status = dbHelper.getimagestatus(batch_Id, "Center2", context);

                        if (status) {
                            try {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                                File file = new File(Environment.getExternalStorageDirectory(),
                                        "Center2" + ".jpg");

                                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", file)
                                        : Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        photoURI);
                                AppCompatActivity activity = (AppCompatActivity) context;
                                // Request code 9 maps back to "Center2".
                                activity.startActivityForResult(intent, REQUEST_CHECKLIST_IMAGE_9);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (position + 1 == 21) {
                        boolean status = dbHelper.getimagestatus(batch_Id, "Center3", context);

                        if (status) {
                            try {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                                File file = new File(Environment.getExternalStorageDirectory(),
                                        "Center3" + ".jpg");

                                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", file)
                                        : Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        photoURI);
                                AppCompatActivity activity = (AppCompatActivity) context;
                                // Request code 10 maps back to "Center3".
                                activity.startActivityForResult(intent, REQUEST_CHECKLIST_IMAGE_10);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                } else {
                    // A click on a row outside the ten photo rows does nothing when the permission
                    // is granted. It shows this alert when the permission is not granted.
                    Utils.showAlertDialog(context, "Please Allow Camera Permission!!");
                }


            }
        });

    }

    /**
     * This returns true only when CAMERA is currently granted. It never shows the system
     * permission prompt.
     */
    private boolean checkPermissionCamera() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        if (cheklistdata == null || cheklistdata.isEmpty()) {
            return 0;
        } else {
            return cheklistdata.size();
        }
    }

    /**
     * This is an inner (non-static) class, so it keeps a reference to the adapter. It looks up the
     * four row views once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        Switch yes_no;
        TextView appropriate_answer, S_No;
        ImageView attach_option;

        ViewHolder(View itemView) {
            super(itemView);
            S_No = itemView.findViewById(R.id.S_No);
            appropriate_answer = itemView.findViewById(R.id.appropriate_answer);
            yes_no = itemView.findViewById(R.id.yes_no);
            attach_option = itemView.findViewById(R.id.attach_option);
        }

    }

    /**
     * The system does not call this method, since the camera was started from the activity. It
     * takes effect only when the activity passes its own results in. A result code of -1 is
     * Activity.RESULT_OK, so a cancelled or failed capture saves nothing.
     */
    public void onActivityResult(int requestCode, int requestCodeResult, Intent data) {
        // Each request code selects the same fixed name that its row used when it wrote the camera
        // file, so saveimage finds the right <name>.jpg.
        if (requestCode == REQUEST_CHECKLIST_IMAGE_1 && requestCodeResult == -1) {
            saveimage(batch_Id, "ClassroomPicture");
        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_2 && requestCodeResult == -1) {
            saveimage(batch_Id, "Feedbackform");

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_3 && requestCodeResult == -1) {
            saveimage(batch_Id, "Attendance");

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_4 && requestCodeResult == -1) {
            saveimage(batch_Id, "Enrolmentform");

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_5 && requestCodeResult == -1) {
            saveimage(batch_Id, "Branding1");

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_6 && requestCodeResult == -1) {
            saveimage(batch_Id, "Branding2");

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_7 && requestCodeResult == -1) {
            saveimage(batch_Id, "Center");

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_8 && requestCodeResult == -1) {
            saveimage(batch_Id, "Center1");

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_9 && requestCodeResult == -1) {
            saveimage(batch_Id, "Center2");

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_10 && requestCodeResult == -1) {
            saveimage(batch_Id, "Center3");

        }
    }

    /**
     * The first argument is the batch id and the second is one of the ten picture names. The whole
     * method sits inside a catch-all, so any failure, such as an undecodable image, leaves no new
     * row in the database and is only printed.
     */
    private void saveimage(String dcrdetailID, String imageName) {

        // f starts as the storage root directory and is replaced by the matching photo file once
        // it is found.
        File f = new File(Environment.getExternalStorageDirectory().toString());
        try {
            // listFiles returns null when the directory cannot be listed. The resulting
            // NullPointerException is caught by the outer catch, and the method ends without
            // saving.
            for (File temp : f.listFiles()) {
                // The match is exact and case-sensitive, for example "Attendance.jpg", which is
                // the name the camera intent was given.
                if (temp.getName().equals(imageName + ".jpg")) {
                    f = temp;
                    break;
                }
            }

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

            // With a value of 2, a 4000x3000 photo decodes as 2000x1500, so it needs a quarter of
            // the memory.
            bitmapOptions.inSampleSize = 2; // 1 means no shrink, 2 means shrink to half

            Bitmap originalBitmap = null;

            try {
                // The photo is read through a file: URL stream instead of opening the file
                // directly. Its content object is cast to InputStream for decoding.
                URL url = new URL("file://" + f.getAbsolutePath());
                InputStream inputStream = (InputStream) url.getContent();

                // The same N-and-later FileProvider rule as in the capture code is applied,
                // because the orientation helper is given a URI as well as a path.
                Uri photoUrl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, "com.ixnorex.eeskill.provider", new File(f.getAbsolutePath())) : Uri.fromFile(f);
                // The rotation angle comes from Utils.getCameraPhotoOrientation, using the file's
                // path and URI. It is passed to Matrix.setRotate in degrees.
                int rotationAngle = Utils.getCameraPhotoOrientation(context, photoUrl, f.getAbsolutePath());

                // decodeStream returns null if the data is not an image. The next getWidth call
                // then throws, and the outer catch ends the method before the temporary file is
                // deleted.
                originalBitmap = BitmapFactory.decodeStream(inputStream, null, bitmapOptions);
                inputStream.close();

                //fix orientation of the image to normal
                Matrix matrix = new Matrix();
                // The rotation pivots on the bitmap's centre, using the sampled size. For example,
                // a 2000x1500 bitmap turns about (1000, 750).
                matrix.setRotate(rotationAngle, originalBitmap.getWidth() / 2f, originalBitmap.getHeight() / 2f);
                // After a decode, outWidth and outHeight hold the size of the sampled output
                // bitmap, so this covers the whole image. Passing true filters the rotated pixels.
                originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, bitmapOptions.outWidth, bitmapOptions.outHeight, matrix, true);
                // Canvas needs a mutable bitmap, and the result of createBitmap may be immutable.
                // copy with true makes a mutable ARGB_8888 bitmap that can be drawn on.
                originalBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

                // stamp the capture date and time onto the image
                Canvas canvas = new Canvas(originalBitmap);
                Paint paint = new Paint();
                // The text size is in pixels, not scaled for screen density, so the stamp keeps
                // the same pixel size whatever the image's resolution.
                paint.setTextSize(35);
                paint.setColor(Color.BLUE);
                paint.setStyle(Paint.Style.FILL);
                // This is the measured width of "yY", used as a vertical offset. Adding 15 pixels
                // of margin keeps the text baseline clear of the top edge.
                float height = paint.measureText("yY");

                Calendar calendar = Calendar.getInstance();

                int x = 20;
                // canvas.drawText places y at the text baseline. With x at 20, the stamp starts
                // near the top-left corner.
                float y = height + 15f;
                // The stamp records when the photo is saved, read from the device clock at that
                // moment, not the time stored in the photo.
                String currenttimedate = dateFormat2.format(calendar.getTime());

                canvas.drawText(currenttimedate, x, y, paint);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Saved photos go to an NSDC_EESKILL folder under the public Pictures directory, not
            // to the storage root where the camera wrote.
            String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + "NSDC_EESKILL/";
            File mediaStorageDir = new File(folderPath);
            // The result of mkdirs is ignored. If the folder is missing and cannot be made, the
            // FileOutputStream below throws FileNotFoundException, which is only printed.
            mediaStorageDir.mkdirs();

            // The temporary camera file is deleted before the new file is written. If that write
            // fails, only the in-memory bitmap still holds the photo.
            f.delete();
            // For example, "Branding1" with batch id "42" gives Branding1_42.jpg. A second capture
            // for the same batch and name overwrites the earlier file.
            String fileName = imageName + "_" + dcrdetailID + ".jpg";

            File outputFile = new File(folderPath + File.separator + fileName);
            try {
                OutputStream fOut = new FileOutputStream(outputFile);
                // The photo is saved as JPEG at quality 60, which trades some detail for a smaller
                // file. If an earlier IOException left originalBitmap null, this line throws and
                // the catch below prints it.
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
                fOut.flush();
                fOut.close();
                // All ten names lead to the same insert, made with the file name, batch id and
                // name, plus two empty strings. A name outside these ten still writes the file but
                // adds no database row.
                if (imageName.equalsIgnoreCase("ClassroomPicture")) {

                    dbHelper.insertckeckpointsimages(fileName, dcrdetailID, imageName, "", "", context);

                } else if (imageName.equalsIgnoreCase("Feedbackform")) {

                    dbHelper.insertckeckpointsimages(fileName, dcrdetailID, imageName, "", "", context);
                } else if (imageName.equalsIgnoreCase("Attendance")) {

                    dbHelper.insertckeckpointsimages(fileName, dcrdetailID, imageName, "", "", context);

                } else if (imageName.equalsIgnoreCase("Enrolmentform")) {

                    dbHelper.insertckeckpointsimages(fileName, dcrdetailID, imageName, "", "", context);

                } else if (imageName.equalsIgnoreCase("Branding1")) {

                    dbHelper.insertckeckpointsimages(fileName, dcrdetailID, imageName, "", "", context);

                } else if (imageName.equalsIgnoreCase("Branding2")) {

                    dbHelper.insertckeckpointsimages(fileName, dcrdetailID, imageName, "", "", context);
                } else if (imageName.equalsIgnoreCase("Center")) {

                    dbHelper.insertckeckpointsimages(fileName, dcrdetailID, imageName, "", "", context);

                } else if (imageName.equalsIgnoreCase("Center1")) {

                    dbHelper.insertckeckpointsimages(fileName, dcrdetailID, imageName, "", "", context);

                } else if (imageName.equalsIgnoreCase("Center2")) {

                    dbHelper.insertckeckpointsimages(fileName, dcrdetailID, imageName, "", "", context);
                } else if (imageName.equalsIgnoreCase("Center3")) {

                    dbHelper.insertckeckpointsimages(fileName, dcrdetailID, imageName, "", "", context);
                }
                // This rebinds every row, so the camera icon reads the updated image status and
                // changes colour.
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
    }


}

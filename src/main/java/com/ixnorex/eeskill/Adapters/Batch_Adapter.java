/*
 * Lists an assessor's batches and lets the assessor start one, but only while the current time
 * falls inside that batch's start and end window. On a Start tap it asks DBHelper whether a
 * CheckPointsform record exists for the batch and accessor. If one does, it opens
 * Student_List_Activity. If not, it first shows a checkpoint dialog whose list comes from the
 * checklist JSON held in preferences, and ticks come back through enbleButton. The Start tap sets
 * batch_Id, and the dialog sets chekPoint_list_adapter and done, so onActivityResult and
 * enbleButton rely on a dialog having been shown first.
 */
package com.ixnorex.eeskill.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnorex.eeskill.Activities.Student_List_Activity;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Helper.DBHelper;
import com.ixnorex.eeskill.Helper.Utils;
import com.ixnorex.eeskill.Interface.OnItemCheckListener;
import com.ixnorex.eeskill.Pojos.ChecklistPojo;
import com.ixnorex.eeskill.Pojos.LoginPojoAssessor;
import com.ixnorex.eeskill.R;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Serves as the batch list's adapter and also as the tick listener for the checkpoint adapter that
 * the dialog creates.
 */
public class Batch_Adapter extends RecyclerView.Adapter<Batch_Adapter.MyViewHolder> implements OnItemCheckListener {

    /**
     * Used for inflating rows, building the dialog, reading preferences, starting activities and
     * showing toasts.
     */
    private Context context;

    private ArrayList<LoginPojoAssessor.BATCH_DATA> list_batchdata;
    /**
     * Created once in the constructor and shared by the Start check, the image-status checks and
     * the final insert.
     */
    private DBHelper dbhelper;
    /**
     * The ten image request codes, 1 to 10, are the only ones onActivityResult forwards to the
     * checkpoint adapter.
     */
    private static final int REQUEST_CHECKLIST_IMAGE_1 = 1;
    private static final int REQUEST_CHECKLIST_IMAGE_2 = 2;
    private static final int REQUEST_CHECKLIST_IMAGE_3 = 3;
    private static final int REQUEST_CHECKLIST_IMAGE_4 = 4;
    private static final int REQUEST_CHECKLIST_IMAGE_5 = 5;
    private static final int REQUEST_CHECKLIST_IMAGE_6 = 6;
    private static final int REQUEST_CHECKLIST_IMAGE_7 = 7;
    private static final int REQUEST_CHECKLIST_IMAGE_8 = 8;
    private static final int REQUEST_CHECKLIST_IMAGE_9 = 9;
    private static final int REQUEST_CHECKLIST_IMAGE_10 = 10;
    /**
     * Parses a batch's date and time, joined by a space. Locale.US keeps the digits and separators
     * fixed whatever the device locale is.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private ChecklistPojo checklistPojo;
    ChekPoint_list_adapter chekPoint_list_adapter;
    /**
     * Holds only the checkpoints currently ticked: enbleButton adds on tick and removes on untick.
     * Its size is compared with the full list to decide whether Done is enabled.
     */
    private ArrayList<ChecklistPojo.Data> selectcheckdata = new ArrayList<>();
    /**
     * Overwritten on every Start tap, before the time check. The dialog, the checkpoint adapter
     * and the file names all use the ID from the last tap.
     */
    String batch_Id = "";
    /**
     * Points at the Done button of the dialog shown most recently.
     */
    private Button done;

    public Batch_Adapter(Context context, ArrayList<LoginPojoAssessor.BATCH_DATA> list_batchdata) {
        this.context = context;
        this.list_batchdata = list_batchdata;
        dbhelper = new DBHelper(context);

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (list_batchdata != null && !list_batchdata.isEmpty())
            return list_batchdata.size();
        else
            return 0;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(context).inflate(R.layout.assessor_batch_item_list, viewGroup, false);

        return new MyViewHolder(v);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {

        // The click handler reads getAdapterPosition at click time, not the bound index i, so it
        // resolves the row's current position.
        myViewHolder.txt_batchname.setText(list_batchdata.get(myViewHolder.getAdapterPosition()).getBATCH_NAME());
        myViewHolder.txt_startdate.setText(list_batchdata.get(myViewHolder.getAdapterPosition()).getSTART_DATE() + " " + list_batchdata.get(myViewHolder.getAdapterPosition()).getSTART_TIME());
        myViewHolder.txt_end_date.setText(list_batchdata.get(myViewHolder.getAdapterPosition()).getEND_DATE() + " " + list_batchdata.get(myViewHolder.getAdapterPosition()).getEND_TIME());
        myViewHolder.txt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Any parse failure, such as a time without seconds, lands in the catch, so
                    // the tap just logs and does nothing.
                    Date startDate = simpleDateFormat.parse(list_batchdata.get(myViewHolder.getAdapterPosition()).getSTART_DATE() + " " + list_batchdata.get(myViewHolder.getAdapterPosition()).getSTART_TIME());
                    Date endDate = simpleDateFormat.parse(list_batchdata.get(myViewHolder.getAdapterPosition()).getEND_DATE() + " " + list_batchdata.get(myViewHolder.getAdapterPosition()).getEND_TIME());
                    Date currentDate = Calendar.getInstance().getTime();
                    batch_Id = list_batchdata.get(myViewHolder.getAdapterPosition()).getBATCH_ID();
                    // Both comparisons are strict, so a tap at exactly the start or end
                    // millisecond counts as inactive and gets the alert.
                    if (currentDate.getTime() > startDate.getTime() && currentDate.getTime() < endDate.getTime()) {

                        // The batch ID, accessor ID and form name here match what the Done handler
                        // passes to insertfeedbackstudent. A missing accessor ID becomes an empty
                        // string.
                        boolean checkList = dbhelper.checkListInsertOrNot(list_batchdata.get(myViewHolder.getAdapterPosition()).getBATCH_ID(), AppPreferenceManager.getInstance(context).getString("ACCESSOR_ID", ""), "CheckPointsform", context);

                        if (!checkList) {
                            showChekPointDialog(myViewHolder.getAdapterPosition());
                        } else {
                            call_StudentList(myViewHolder.getAdapterPosition());
                        }


                    } else {

                        Utils.showAlertDialog(context, "Your Test is Inactive Now. Please Contact Admin!");

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passes only the batch's start date, start time and ID. The end date and time are not sent.
     */
    private void call_StudentList(int i) {
        Intent intent = new Intent(context, Student_List_Activity.class);
        intent.putExtra("str_batchdate", list_batchdata.get(i).getSTART_DATE());
        intent.putExtra("str_batchtime", list_batchdata.get(i).getSTART_TIME());
        intent.putExtra("str_batchid", list_batchdata.get(i).getBATCH_ID());
        context.startActivity(intent);

    }

    private void showChekPointDialog(final int position) {

        // Parses the checklist again on each dialog, so every dialog gets new Data objects. An
        // empty stored string gives no usable checklist.
        checklistPojo = new Gson().fromJson(AppPreferenceManager.getInstance(context).getString("checkList", ""), ChecklistPojo.class);
        // Each dialog starts with no ticks, as its freshly parsed checklist does.
        selectcheckdata.clear();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.chek_points_accessor);
        // Back presses and outside touches don't close the dialog, so the Done handler's success
        // path is the normal way out.
        dialog.setCancelable(false);
        RecyclerView chek_point = dialog.findViewById(R.id.chekpointdata);
        done = dialog.findViewById(R.id.done);
        // Passing this routes each tick to enbleButton. The batch ID given is the one set by the
        // tap that opened the dialog.
        chekPoint_list_adapter = new ChekPoint_list_adapter(this, checklistPojo.getData(), batch_Id, context);
        chek_point.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        chek_point.setItemAnimator(new DefaultItemAnimator());
        chek_point.setLayoutManager(layoutManager);
        chek_point.setAdapter(chekPoint_list_adapter);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> checkStatuses = new ArrayList<>();
                ArrayList<String> checkIds = new ArrayList<>();
                // Builds two parallel lists in tick order: a status of 1 or 0 from isSelected, and
                // the checkpoint ID. If items with IDs 4, 7 and 9 are ticked and all report
                // selected, the results are "1,1,1" and "4,7,9".
                for (int a = 0; a < selectcheckdata.size(); a++) {
                    if (selectcheckdata.get(a).isSelected()) {
                        checkStatuses.add("1");
                    } else {
                        checkStatuses.add("0");
                    }
                    checkIds.add(selectcheckdata.get(a).getID());
                }
                String joinedStatuses = TextUtils.join(",", checkStatuses);
                String joinedCheckIds = TextUtils.join(",", checkIds);
                // Saving goes ahead only if getimagestatus returns false for all ten image names.
                // If any one returns true, the "First click all the Images!" toast is shown.
                if (!dbhelper.getimagestatus(batch_Id, "Branding1", context) &&
                        !dbhelper.getimagestatus(batch_Id, "ClassroomPicture", context) &&
                        !dbhelper.getimagestatus(batch_Id, "Feedbackform", context) &&
                        !dbhelper.getimagestatus(batch_Id, "Attendance", context) &&
                        !dbhelper.getimagestatus(batch_Id, "Enrolmentform", context) &&
                        !dbhelper.getimagestatus(batch_Id, "Branding2", context) &&
                        !dbhelper.getimagestatus(batch_Id, "Center", context) &&
                        !dbhelper.getimagestatus(batch_Id, "Center1", context) &&
                        !dbhelper.getimagestatus(batch_Id, "Center2", context) &&
                        !dbhelper.getimagestatus(batch_Id, "Center3", context)) {

                    assert getOutputMediaFile("ClassroomPicture_" + batch_Id + ".jpg") != null;
                    // Each file is named <name>_<batchId>.jpg. For batch "B7" that is
                    // "Center1_B7.jpg" in the NSDC_EESKILL picture folder. All ten must exist
                    // before anything is saved. With no picture folder there is no file.
                    if (getOutputMediaFile("ClassroomPicture_" + batch_Id + ".jpg") != null &&
                            getOutputMediaFile("ClassroomPicture_" + batch_Id + ".jpg").exists() &&
                            getOutputMediaFile("Feedbackform_" + batch_Id + ".jpg").exists() &&
                            getOutputMediaFile("Attendance_" + batch_Id + ".jpg").exists() &&
                            getOutputMediaFile("Enrolmentform_" + batch_Id + ".jpg").exists() &&
                            getOutputMediaFile("Branding1_" + batch_Id + ".jpg").exists() &&
                            getOutputMediaFile("Branding2_" + batch_Id + ".jpg").exists() &&
                            getOutputMediaFile("Center_" + batch_Id + ".jpg").exists() &&
                            getOutputMediaFile("Center1_" + batch_Id + ".jpg").exists() &&
                            getOutputMediaFile("Center2_" + batch_Id + ".jpg").exists() &&
                            getOutputMediaFile("Center3_" + batch_Id + ".jpg").exists()) {
                        // Saves the joined statuses and IDs in the status and ID positions, with
                        // every other field empty. The position captured when the dialog opened
                        // picks the batch.
                        dbhelper.insertfeedbackstudent(list_batchdata.get(position).getBATCH_ID(), "", "", joinedStatuses, joinedCheckIds, "", "", "", "", "CheckPointsform", AppPreferenceManager.getInstance(context).getString("ACCESSOR_ID", ""), context);
                        // Closes the dialog and then opens the student list for the same captured
                        // position.
                        dialog.dismiss();
                        dialog.cancel();
                        call_StudentList(position);
                    } else {
                        // A missing folder or any one missing picture file leads here, and nothing
                        // is saved.
                        Toast.makeText(context, "No Such File in directory", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "First click all the Images!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialog.show();
        // The listener is attached after show(), but that makes no difference since the dialog
        // can't be cancelled until it is visible.
        dialog.setOnCancelListener(dialogInterface -> {
            dialogInterface.dismiss();
            dialogInterface.cancel();
        });
    }

    /**
     * Builds the path to a picture file and creates the folder on the first call. It returns null
     * only when the folder is missing and can't be created. Otherwise it returns a File whether or
     * not the picture exists.
     */
    private File getOutputMediaFile(String Img_name) {
        // External sdcard location
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "/NSDC_EESKILL/");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        return new File(mediaStorageDir.getPath() + File.separator + Img_name);
    }

    @Override
    public void enbleButton(ChecklistPojo.Data checkpoint, boolean isChecked, ArrayList<ChecklistPojo.Data> checkbatchlistPojo) {
        // With five checkpoints, ticking the fifth makes both sizes five and enables Done.
        // Unticking any item disables it again right away.
        if (isChecked) {
            selectcheckdata.add(checkpoint);
            if (checkbatchlistPojo.size() == selectcheckdata.size()) {
                done.setEnabled(true);
            }
        } else {
            selectcheckdata.remove(checkpoint);
            done.setEnabled(false);
        }
    }

    // Forwards successful checklist image captures to the checkpoint list adapter
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch forwards the same call, and only for codes 1 to 10 with RESULT_OK. Cancelled
        // captures and other codes are dropped.
        if (requestCode == REQUEST_CHECKLIST_IMAGE_1 && resultCode == Activity.RESULT_OK) {
            chekPoint_list_adapter.onActivityResult(requestCode, resultCode, data);


        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_2 && resultCode == Activity.RESULT_OK) {
            chekPoint_list_adapter.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_3 && resultCode == Activity.RESULT_OK) {
            chekPoint_list_adapter.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_4 && resultCode == Activity.RESULT_OK) {
            chekPoint_list_adapter.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_5 && resultCode == Activity.RESULT_OK) {
            chekPoint_list_adapter.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_6 && resultCode == Activity.RESULT_OK) {
            chekPoint_list_adapter.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_7 && resultCode == Activity.RESULT_OK) {
            chekPoint_list_adapter.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_8 && resultCode == Activity.RESULT_OK) {
            chekPoint_list_adapter.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_9 && resultCode == Activity.RESULT_OK) {
            chekPoint_list_adapter.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_10 && resultCode == Activity.RESULT_OK) {
            chekPoint_list_adapter.onActivityResult(requestCode, resultCode, data);

        }
    }

    /**
     * Holds the name, start and end labels, plus the Start label whose click runs the time check.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_batchname, txt_startdate, txt_end_date, txt_start;

        /**
         * Looks up the four text views once per inflated row, and onBindViewHolder reuses them.
         */
        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_batchname = itemView.findViewById(R.id.txt_batchname);
            txt_startdate = itemView.findViewById(R.id.txt_startdate);
            txt_end_date = itemView.findViewById(R.id.txt_end_date);
            txt_start = itemView.findViewById(R.id.txt_start);
        }
    }

}

/*
 * Shows the signed-in assessor's name and code, and a list of batches read back as JSON from
 * stored preferences. When that list has no entries, an empty-state layout is shown instead. View
 * fields are filled by ButterKnife binding in onCreate after setContentView, so every view access
 * must come later. Logout clears the assessor's stored keys and returns to the login screen, while
 * back asks before closing. Results with request codes 1 to 10 are passed to the batch adapter,
 * which therefore must exist by then.
 */
package com.ixnorex.eeskill.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.ixnorex.eeskill.Adapters.Batch_Adapter;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Helper.Utils;
import com.ixnorex.eeskill.Pojos.ChecklistPojo;
import com.ixnorex.eeskill.Pojos.LoginPojoAssessor;
import com.ixnorex.eeskill.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Batch_Activity extends Base_Activity {

    /**
     * Set by the binding class's lookup of each id; null until ButterKnife.bind runs and null
     * again after unbind.
     */
    @BindView(R.id.txt_assessorname_header)
    TextView txt_assessorname_header;

    @BindView(R.id.txt_assessorcode_header)
    TextView txt_assessorcode_header;

    @BindView(R.id.txt_assessorname)
    TextView txt_assessorname;

    @BindView(R.id.txt_assessorcode)
    TextView txt_assessorcode;

    @BindView(R.id.batch_list)
    RecyclerView batch_list;

    @BindView(R.id.layout_nobatch)
    LinearLayout layout_nobatch;

    ChecklistPojo checklistPojo;

    /**
     * Parsed from the "BATCH_DATA" preference in onCreate and handed to the adapter as its data.
     */
    ArrayList<LoginPojoAssessor.BATCH_DATA> list_batchdata;

    /**
     * Created only when the parsed list has at least one entry; onActivityResult forwards results
     * to it.
     */
    Batch_Adapter batch_adapter;

    /**
     * Request codes 1 to 10 that onActivityResult recognizes; a result with any other code, or one
     * that is not RESULT_OK, is dropped.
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
     * Set once in onCreate to the time this screen opened.
     */
    String assessorLoginTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessor_batch_list);

        // Any exception during setup is printed and swallowed, so the screen stays open with
        // whatever was set before the failure.
        try {

            Fabric.with(this, new Crashlytics());
            // Must come after setContentView so the binding can find the views in the inflated
            // layout.
            ButterKnife.bind(this);


            Utils.setSFProTextBoldFont(context, txt_assessorname_header);
            Utils.setSFProTextBoldFont(context, txt_assessorcode_header);
            Utils.setSFProTextRegularFont(context, txt_assessorname);
            Utils.setSFProTextRegularFont(context, txt_assessorcode);

            // Missing keys show as empty text rather than failing.
            txt_assessorname.setText(AppPreferenceManager.getInstance(context).getString("ACCESSOR_NAME", ""));
            txt_assessorcode.setText(AppPreferenceManager.getInstance(context).getString("ACCESSOR_ID", ""));
            // The pattern gives day-month-year and 24-hour time; Locale.US keeps digits and
            // separators fixed whatever the device language.
            assessorLoginTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
                    Locale.US).format(Calendar.getInstance().getTime());

            // The anonymous TypeToken subclass carries the generic type ArrayList<BATCH_DATA>, so
            // Gson builds typed elements instead of generic maps.
            list_batchdata = new Gson().fromJson(AppPreferenceManager.getInstance(context).getString("BATCH_DATA", ""), new TypeToken<ArrayList<LoginPojoAssessor.BATCH_DATA>>() {
            }.getType());

            // With one or more batches the recycler view gets its adapter; with zero it is hidden
            // and the no-batch layout is shown instead.
            if (list_batchdata.size() > 0) {
                batch_adapter = new Batch_Adapter(context, list_batchdata);
                // Tells the RecyclerView that item changes do not change its own size, so it can
                // skip re-measuring.
                batch_list.setHasFixedSize(true);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                batch_list.setItemAnimator(new DefaultItemAnimator());
                batch_list.setLayoutManager(mLayoutManager);
                batch_list.setAdapter(batch_adapter);
            } else {
                batch_list.setVisibility(View.GONE);
                layout_nobatch.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu_dash_board, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Any other item falls through to the superclass.
        if (id == R.id.logout) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Non-cancelable, so the user must answer Yes or No; a back press or an outside touch
            // does not dismiss it.
            builder.setCancelable(false);
            builder.setMessage("Do you want to Logout?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    clearAccessordata();
                    // Keys are cleared first, then the login screen opens and this one finishes.
                    gotoActivityAndClearTop(Login_Activity.class);
                    finish();

                }
            });
            // A null listener means "No" only dismisses the dialog.
            builder.setNegativeButton("No", null);
            builder.create().show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes each stored key of the current assessor session, including "accessorcurrentdate".
     * Without that key Splash_Activity's date check fails, so the next launch goes to the login
     * screen rather than straight to this list.
     */
    private void clearAccessordata() {
        AppPreferenceManager.getInstance(context).clear("accessorcurrentdate");
        AppPreferenceManager.getInstance(context).clear("accessorlogintime");
        AppPreferenceManager.getInstance(context).clear("ACCESSOR_ID");
        AppPreferenceManager.getInstance(context).clear("ACCESSOR_NAME");
        AppPreferenceManager.getInstance(context).clear("ACCESSOR_EMAIL");
        AppPreferenceManager.getInstance(context).clear("ACCESSOR_BATCH_ID");
        AppPreferenceManager.getInstance(context).clear("BATCH_DATA");
        AppPreferenceManager.getInstance(context).clear("isTrue");
        AppPreferenceManager.getInstance(context).clear("ACCESSOR_TEST_ID");
        AppPreferenceManager.getInstance(context).clear("ACCESSOR_STUDENT_ID");
        AppPreferenceManager.getInstance(context).clear("ACCESSOR_TEST_STRT_TIME");
        AppPreferenceManager.getInstance(context).clear("STUDENTLISTBATCH_DATA");
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.setNegativeButton("No", null);
        builder.create().show();
    }

    /**
     * All ten branches make the same call, so the chain amounts to forwarding when requestCode is
     * between 1 and 10 and resultCode is RESULT_OK. For example, code 4 with RESULT_OK is
     * forwarded, while code 4 with RESULT_CANCELED and code 11 with RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (requestCode == REQUEST_CHECKLIST_IMAGE_1 && resultCode == RESULT_OK) {
            batch_adapter.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_2 && resultCode == RESULT_OK) {
            batch_adapter.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_3 && resultCode == RESULT_OK) {
            batch_adapter.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_4 && resultCode == RESULT_OK) {
            batch_adapter.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_5 && resultCode == RESULT_OK) {
            batch_adapter.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_6 && resultCode == RESULT_OK) {
            batch_adapter.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_7 && resultCode == RESULT_OK) {
            batch_adapter.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_8 && resultCode == RESULT_OK) {
            batch_adapter.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_9 && resultCode == RESULT_OK) {
            batch_adapter.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CHECKLIST_IMAGE_10 && resultCode == RESULT_OK) {
            batch_adapter.onActivityResult(requestCode, resultCode, data);
        }
    }


}

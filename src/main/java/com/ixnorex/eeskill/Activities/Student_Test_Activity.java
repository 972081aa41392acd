/*
 * Shows a student the theory and practical test cards stored from an earlier step, and gates each
 * card's start button on the test status, the local database and a captured location. onCreate
 * binds the views, reads the student details and the stored test JSON, and starts network location
 * updates once a permission is held. It then fills each card and picks a button state from the
 * test's TEST_STATUS_TEMP. onResume runs after it and on every return to the screen, and rebuilds
 * the same buttons from local sync, progress, attendance and image records. onLocationChanged
 * keeps the latest "lat,long" text in str_gps, which every start handler needs before it opens a
 * test.
 */
package com.ixnorex.eeskill.Activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Helper.DBHelper;
import com.ixnorex.eeskill.Helper.Utils;
import com.ixnorex.eeskill.Pojos.PracticalTheoryTestPojo;
import com.ixnorex.eeskill.R;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

/**
 * The activity is its own LocationListener, so the same instance is both passed to
 * requestLocationUpdates and removed in onDestroy.
 */
public class Student_Test_Activity extends Base_Activity implements LocationListener {

    /**
     * Created in onCreate and read by onResume and by the click handlers, so those paths rely on
     * onCreate having reached that line.
     */
    DBHelper dbHelper;
    /**
     * Null when the platform returns no location service; in that case location setup is skipped
     * and str_gps stays empty.
     */
    LocationManager locationManager;
    /**
     * Parsed once in onCreate from the "test_data" preference; each card branch reads its theory
     * or practical part again rather than caching it.
     */
    PracticalTheoryTestPojo mTestListPojo;
    /**
     * Theory card views; layout_testdata is hidden whenever there is no theory part or its result
     * is not "Success".
     */
    @BindView(R.id.layout_testdata)
    RelativeLayout layout_testdata;
    @BindView(R.id.txt_testname)
    TextView txt_testname;
    @BindView(R.id.txt_marks)
    TextView txt_marks;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_expirydate)
    TextView txt_expirydate;
    @BindView(R.id.txt_start)
    TextView txt_start;
    @BindView(R.id.txt_startdate)
    TextView txt_startdate;
    @BindView(R.id.testtype)
    TextView testtype;
    @BindView(R.id.layout_notest)
    LinearLayout layout_notest;
    /**
     * Practical card views, driven by the same rules as the theory card but with an extra image
     * check and a batch-prefixed test id.
     */
    @BindView(R.id.txt_testnameforpractical)
    TextView txt_testnameforpractical;
    @BindView(R.id.txt_marksforpractical)
    TextView txt_marksforpractical;
    @BindView(R.id.txt_timeforpractical)
    TextView txt_timeforpractical;
    @BindView(R.id.txt_expirydateforpractical)
    TextView txt_expirydateforpractical;
    @BindView(R.id.txt_startforpractical)
    TextView txt_startforpractical;
    @BindView(R.id.txt_startdateforpractical)
    TextView txt_startdateforpractical;
    @BindView(R.id.testtypeforpractical)
    TextView testtypeforpractical;
    @BindView(R.id.layout_testdataforpractical)
    RelativeLayout layout_testdataforpractical;
    /**
     * A single strip shared by both cards. The practical branches run after the theory ones, so
     * when a practical test is shown its colour replaces the theory colour.
     */
    @BindView(R.id.viewID)
    View viewID;
    /**
     * Header and value views for the student name, enrollment number and batch id, filled from
     * preferences in onCreate.
     */
    @BindView(R.id.txt_studentname)
    TextView txt_studentname;
    @BindView(R.id.txt_header_studentname)
    TextView txt_header_studentname;
    @BindView(R.id.txt_enroll_no)
    TextView txt_enroll_no;
    @BindView(R.id.txt_header_enroll_no)
    TextView txt_header_enroll_no;
    @BindView(R.id.txt_batchid)
    TextView txt_batchid;
    @BindView(R.id.txt_header_batchid)
    TextView txt_header_batchid;

    /**
     * str_gps holds the latest "lat,long" text and stays empty until the first fix; str_gpstoast
     * turns non-empty after that first fix so the capture toast appears only once.
     */
    String str_studentname = "", str_enrollno = "", str_batchid = "", str_gps = "", str_gpstoast = "";


    /**
     * Request codes that onRequestPermissionsResult switches on; coarse is asked first and fine is
     * asked from its answer.
     */
    final int REQUEST_LOCATION_COARSE = 1;
    final int REQUEST_LOCATION_FINE = 2;

    /**
     * Sets up the screen in a fixed order: layout, bindings and fonts, student details, stored
     * test data, location, then the theory card and then the practical card.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound fields have nothing to
        // attach to.
        setContentView(R.layout.activity_test_list);
        try {
            // Crash reporting is started inside the try, so a failure here is printed by the catch
            // below instead of ending the activity.
            Fabric.with(this, new Crashlytics());
            // Fills every @BindView field; the font and text calls that follow would find null
            // views if this ran later.
            ButterKnife.bind(this);
            // Bold goes on test names, test types, start buttons and headers; regular goes on the
            // marks, time, date and student value lines.
            Utils.setSFProTextBoldFont(context, txt_testname);
            Utils.setSFProTextRegularFont(context, txt_marks);
            Utils.setSFProTextRegularFont(context, txt_time);
            Utils.setSFProTextRegularFont(context, txt_expirydate);
            Utils.setSFProTextBoldFont(context, txt_start);
            Utils.setSFProTextRegularFont(context, txt_startdate);
            Utils.setSFProTextBoldFont(context, testtype);
            Utils.setSFProTextBoldFont(context, testtypeforpractical);
            Utils.setSFProTextBoldFont(context, txt_testnameforpractical);
            Utils.setSFProTextRegularFont(context, txt_marksforpractical);
            Utils.setSFProTextRegularFont(context, txt_timeforpractical);
            Utils.setSFProTextRegularFont(context, txt_expirydateforpractical);
            Utils.setSFProTextBoldFont(context, txt_startforpractical);
            Utils.setSFProTextRegularFont(context, txt_startdateforpractical);
            Utils.setSFProTextRegularFont(context, txt_studentname);
            Utils.setSFProTextRegularFont(context, txt_enroll_no);
            Utils.setSFProTextRegularFont(context, txt_batchid);
            Utils.setSFProTextBoldFont(context, txt_header_studentname);
            Utils.setSFProTextBoldFont(context, txt_header_enroll_no);
            Utils.setSFProTextBoldFont(context, txt_header_batchid);

            // Any DBHelper call made before this line would see a null helper, so the card logic
            // below has to stay after it.
            dbHelper = new DBHelper(context);
            // A missing preference gives an empty string, which is then shown as a blank value
            // rather than hidden.
            str_studentname = AppPreferenceManager.getInstance(context).getString("student_name", "");
            str_enrollno = AppPreferenceManager.getInstance(context).getString("enrollment_no", "");
            str_batchid = AppPreferenceManager.getInstance(context).getString("batch_id", "");

            txt_studentname.setText(str_studentname);
            txt_enroll_no.setText(str_enrollno);
            txt_batchid.setText(str_batchid);

            // Gson maps the stored JSON onto PracticalTheoryTestPojo; an empty or missing
            // "test_data" string parses to null, and the first getTheory call then throws into the
            // catch below.
            Gson gson = new Gson();
            mTestListPojo = gson.fromJson(AppPreferenceManager.getInstance(context).getString("test_data", ""), PracticalTheoryTestPojo.class);

            // Each location fix is delivered to onLocationChanged on this same instance.
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // This branch is entered only when neither coarse nor fine location is granted;
                // holding either one skips straight to requesting updates.
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Inside this branch coarse is known to be denied, so the coarse request is
                    // the one made here. Fine location is asked for from
                    // onRequestPermissionsResult once coarse is granted.
                    int cl = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                    int gf = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                    if (cl != PackageManager.PERMISSION_GRANTED)
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_COARSE);
                    else if (gf != PackageManager.PERMISSION_GRANTED)
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_FINE);

                    // Returning here skips both card blocks below, so on this first run the card
                    // texts such as name, marks and dates are not filled. onResume still sets the
                    // button states afterwards.
                    return;
                }
                // Asks the network provider for updates at most every 1000 ms with no minimum
                // distance, so any fix, however close to the last one, refreshes str_gps.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this);
            }

            // With no theory part the whole theory card is hidden; with a theory part whose result
            // is not "Success", the card is left as laid out.
            if (mTestListPojo.getTheory() != null) {
                if (mTestListPojo.getTheory().getTest_information().getResult().equalsIgnoreCase("Success")) {
                    testtype.setText("Theory Test");
                    // The texts are prefixed labels, for example a DURATION of 30 shows as
                    // "MINUTES : 30".
                    txt_testname.setText(mTestListPojo.getTheory().getTest_information().getData().getTEST_NAME());
                    txt_marks.setText("MARKS : " + mTestListPojo.getTheory().getTest_information().getData().getTOTAL_MARKS());
                    txt_time.setText("MINUTES : " + mTestListPojo.getTheory().getTest_information().getData().getDURATION());
                    txt_expirydate.setText("EXPIRE : " + mTestListPojo.getTheory().getTest_information().getData().getEND_DATE());
                    txt_startdate.setText("START DATE : " + mTestListPojo.getTheory().getTest_information().getData().getSTART_DATE());
                    // The server status is compared ignoring case, so "start" and "START" both
                    // select this branch; a status matching none of the four branches leaves the
                    // button untouched.
                    if (mTestListPojo.getTheory().getTest_information().getData().getTEST_STATUS_TEMP().equalsIgnoreCase("Start")) {

                        // The attendance value is looked up by student_id and batch_id; "0" blocks
                        // the test, and any other value lets the student start.
                        if (dbHelper.getChekAttendence(AppPreferenceManager.getInstance(context).getString("student_id", ""), AppPreferenceManager.getInstance(context).getString("batch_id", ""), context).equalsIgnoreCase("0")) {
                            viewID.setBackgroundResource(R.color.grey_mono);
                            txt_start.setText("Inactive");
                            txt_start.setTextColor(context.getResources().getColor(R.color.grey_mono));
                            txt_start.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.inactive), null);
                            txt_start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The button stays clickable while inactive so the student
                                    // sees why it cannot start.
                                    Utils.showAlertDialog(context, " Kindly Mark Attendance! Please contact to Accessor");
                                }
                            });

                        } else {
                            // Start state: the strip, text colour and right-hand icon all switch
                            // to the buttonColorbuy and playcircle look.
                            viewID.setBackgroundResource(R.color.buttonColorbuy);
                            txt_start.setText("START TEST");
                            txt_start.setTextColor(context.getResources().getColor(R.color.buttonColorbuy));
                            txt_start.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.playcircle), null);
                            txt_start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // start_Test still checks str_gps, so a tap before the first
                                    // location fix only shows a wait message.
                                    start_Test();
                                }
                            });
                        }
                    } else if (mTestListPojo.getTheory().getTest_information().getData().getTEST_STATUS_TEMP().equalsIgnoreCase("Incomplete")) {

                        // Same attendance gate as the "Start" branch; without attendance the saved
                        // progress is not checked at all.
                        if (dbHelper.getChekAttendence(AppPreferenceManager.getInstance(context).getString("student_id", ""), AppPreferenceManager.getInstance(context).getString("batch_id", ""), context).equalsIgnoreCase("0")) {
                            viewID.setBackgroundResource(R.color.grey_mono);
                            txt_start.setText("Inactive");
                            txt_start.setTextColor(context.getResources().getColor(R.color.grey_mono));
                            txt_start.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.inactive), null);
                            txt_start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.showAlertDialog(context, " Kindly Mark Attendance! Please contact to Accessor");
                                }
                            });

                        } else {
                            // Counts saved rows in TEST_QUESTION for this test and student.
                            // sqlEscapeString wraps each value in single quotes and doubles inner
                            // quotes, so a theory TEST_ID of 7 becomes '7' and a student id ab'c
                            // becomes 'ab''c'.
                            if (dbHelper.getRowsCount("Select id from TEST_QUESTION where TEST_ID = " + DatabaseUtils.sqlEscapeString(String.valueOf(mTestListPojo.getTheory().getTest_information().getData().getTEST_ID())) + " and STUDENT_EMAILID = " + DatabaseUtils.sqlEscapeString(AppPreferenceManager.getInstance(context).getString("student_id", "")), context) > 0) {
                                // At least one saved row means the test was begun on this device,
                                // so the button reads "Incomplete" with the pause icon.
                                viewID.setBackgroundResource(R.color.headertextcolo);
                                txt_start.setText("Incomplete");
                                txt_start.setTextColor(context.getResources().getColor(R.color.headertextcolo));
                                txt_start.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.pausecircle), null);
                            } else {
                                // With no saved rows the status from the server alone is not
                                // enough to show progress, so the plain start look is used.
                                viewID.setBackgroundResource(R.color.buttonColorbuy);
                                txt_start.setText("START TEST");
                                txt_start.setTextColor(context.getResources().getColor(R.color.buttonColorbuy));
                                txt_start.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.playcircle), null);
                            }
                            // Both looks share one handler: resuming and starting fresh go through
                            // the same start_Test path.
                            txt_start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    start_Test();
                                }
                            });
                        }
                    } else if (mTestListPojo.getTheory().getTest_information().getData().getTEST_STATUS_TEMP().equalsIgnoreCase("Inactive")) {
                        // An "Inactive" status from the server is shown without any local database
                        // check.
                        viewID.setBackgroundResource(R.color.grey_mono);
                        txt_start.setText("Inactive");
                        txt_start.setTextColor(context.getResources().getColor(R.color.grey_mono));
                        txt_start.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.inactive), null);
                        txt_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The message is read from the pojo at click time and shown as the
                                // server sent it.
                                Utils.showAlertDialog(context, mTestListPojo.getTheory().getTest_information().getData().getTEST_STATUS_MSG());
                            }
                        });
                    } else if (mTestListPojo.getTheory().getTest_information().getData().getTEST_STATUS_TEMP().equalsIgnoreCase("Completed")) {
                        // The strip uses headertextcolo while the text uses colorPrimary; both
                        // calls are needed to reset a previous look.
                        viewID.setBackgroundResource(R.color.headertextcolo);
                        txt_start.setText("Completed");
                        txt_start.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        txt_start.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.completed), null);
                        // Clearing the listener and the clickable flag together stops the
                        // completed button from reacting to taps.
                        txt_start.setClickable(false);
                        txt_start.setOnClickListener(null);
                    }
                }
            } else {
                // Hiding the card with GONE also frees its space in the layout.
                layout_testdata.setVisibility(View.GONE);
            }

            // The practical card mirrors the theory card's steps but adds an image check and
            // launches a different screen.
            if (mTestListPojo.getPractical() != null) {
                if (mTestListPojo.getPractical().getTest_information().getResult().equalsIgnoreCase("Success")) {
                    testtypeforpractical.setText("Practical Test");
                    // Filled only on the "Success" result, like the theory card; the label formats
                    // are the same.
                    txt_testnameforpractical.setText(mTestListPojo.getPractical().getTest_information().getData().getTEST_NAME());
                    txt_marksforpractical.setText("MARKS : " + mTestListPojo.getPractical().getTest_information().getData().getTOTAL_MARKS());
                    txt_timeforpractical.setText("MINUTES : " + mTestListPojo.getPractical().getTest_information().getData().getDURATION());
                    txt_expirydateforpractical.setText("EXPIRE : " + mTestListPojo.getPractical().getTest_information().getData().getEND_DATE());
                    txt_startdateforpractical.setText("START DATE : " + mTestListPojo.getPractical().getTest_information().getData().getSTART_DATE());
                    // As with theory, a status matching none of the branches leaves the practical
                    // button as laid out.
                    if (mTestListPojo.getPractical().getTest_information().getData().getTEST_STATUS_TEMP().equalsIgnoreCase("Start")) {

                        // An attendance value of "0" blocks the practical test just as it blocks
                        // the theory test.
                        if (dbHelper.getChekAttendence(AppPreferenceManager.getInstance(context).getString("student_id", ""), AppPreferenceManager.getInstance(context).getString("batch_id", ""), context).equalsIgnoreCase("0")) {
                            viewID.setBackgroundResource(R.color.grey_mono);
                            txt_startforpractical.setText("Inactive");
                            txt_startforpractical.setTextColor(context.getResources().getColor(R.color.grey_mono));
                            txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.inactive), null);
                            txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.showAlertDialog(context, " Kindly Mark Attendance! Please contact to Accessor");
                                }
                            });

                        } else if (dbHelper.getChekAttendence(AppPreferenceManager.getInstance(context).getString("student_id", ""), AppPreferenceManager.getInstance(context).getString("batch_id", ""), context).equalsIgnoreCase("1")) {
                            // Called with ACCESSOR_TEST_ID, student_id and an image kind. A true
                            // result for either the "ProfileImage" check or the "IdImage" check
                            // blocks the start, so both must return false for the button to go
                            // live.
                            if (dbHelper.getBatchImageStatusAdapter(AppPreferenceManager.getInstance(context).getString("ACCESSOR_TEST_ID", ""), AppPreferenceManager.getInstance(context).getString("student_id", ""), "ProfileImage", context) || dbHelper.getBatchImageStatusAdapter(AppPreferenceManager.getInstance(context).getString("ACCESSOR_TEST_ID", ""), AppPreferenceManager.getInstance(context).getString("student_id", ""), "IdImage", context)) {
                                viewID.setBackgroundResource(R.color.grey_mono);
                                txt_startforpractical.setText("Inactive");
                                txt_startforpractical.setTextColor(context.getResources().getColor(R.color.grey_mono));
                                txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.inactive), null);
                                txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Shown for as long as either image check still returns
                                        // true.
                                        Utils.showAlertDialog(context, "Kindly click Images");
                                    }
                                });
                            } else {
                                // Both image checks returned false, so the practical test can
                                // start; an attendance value other than "0" or "1" never reaches
                                // this point.
                                viewID.setBackgroundResource(R.color.buttonColorbuy);
                                txt_startforpractical.setText("START TEST");
                                txt_startforpractical.setTextColor(context.getResources().getColor(R.color.buttonColorbuy));
                                txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.playcircle), null);
                                txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The practical test is recorded with a location, so it
                                        // waits for the first fix just as start_Test does.
                                        if (!TextUtils.isEmpty(str_gps)) {
                                            // The old value is cleared before the new one is
                                            // saved, so a failed lookup cannot leave the last
                                            // student's practical data behind.
                                            AppPreferenceManager.getInstance(context).clear("test_data_practical_exam");
                                            // getPracticalTest is given the student id and the
                                            // batch id shown on screen; the practical screen then
                                            // reads the result back from this preference key.
                                            AppPreferenceManager.getInstance(context).saveObject("test_data_practical_exam", dbHelper.getPracticalTest(AppPreferenceManager.getInstance(context).getString("student_id", ""), str_batchid, context));
                                            // The activity is started straight from the context
                                            // rather than through gotoActivity, so the practical
                                            // path skips whatever that helper adds.
                                            Intent i = new Intent(context, TestPager_Practical.class);
                                            i.putExtra("str_gps", str_gps);
                                            // The language extra is always "Both" here; every
                                            // practical launch in this class passes the same
                                            // value.
                                            i.putExtra("language", "Both");
                                            context.startActivity(i);
                                        } else {
                                            Utils.showAlertDialog(context, "Please Wait for Location!!");
                                        }
                                    }
                                });
                            }
                        }
                    } else if (mTestListPojo.getPractical().getTest_information().getData().getTEST_STATUS_TEMP().equalsIgnoreCase("Incomplete")) {

                        // The attendance gate comes first, so a student without attendance sees
                        // the attendance prompt even when saved practical rows exist.
                        if (dbHelper.getChekAttendence(AppPreferenceManager.getInstance(context).getString("student_id", ""), AppPreferenceManager.getInstance(context).getString("batch_id", ""), context).equalsIgnoreCase("0")) {
                            viewID.setBackgroundResource(R.color.grey_mono);
                            txt_startforpractical.setText("Inactive");
                            txt_startforpractical.setTextColor(context.getResources().getColor(R.color.grey_mono));
                            txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.inactive), null);
                            txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.showAlertDialog(context, " Kindly Mark Attendance! Please contact to Accessor");
                                }
                            });

                        } else if (dbHelper.getRowsCount("Select id from TEST_QUESTION where TEST_ID = " + DatabaseUtils.sqlEscapeString(str_batchid + "-" + mTestListPojo.getPractical().getTest_information().getData().getTEST_ID()) + " and STUDENT_EMAILID = " + DatabaseUtils.sqlEscapeString(AppPreferenceManager.getInstance(context).getString("student_id", "")), context) > 0) {
                            // Reached when the count of saved practical rows is above zero. The
                            // practical TEST_ID is the batch id, a dash and the test id, so batch
                            // B12 with test 7 is matched as 'B12-7'.
                            viewID.setBackgroundResource(R.color.headertextcolo);
                            txt_startforpractical.setText("Incomplete");
                            txt_startforpractical.setTextColor(context.getResources().getColor(R.color.headertextcolo));
                            txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.pausecircle), null);

                            // Resuming a practical test repeats the location check and the
                            // preference refresh used by a fresh start.
                            txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(str_gps)) {
                                        AppPreferenceManager.getInstance(context).clear("test_data_practical_exam");
                                        AppPreferenceManager.getInstance(context).saveObject("test_data_practical_exam", dbHelper.getPracticalTest(AppPreferenceManager.getInstance(context).getString("student_id", ""), str_batchid, context));
                                        Intent i = new Intent(context, TestPager_Practical.class);
                                        i.putExtra("str_gps", str_gps);
                                        i.putExtra("language", "Both");
                                        context.startActivity(i);
                                    } else {
                                        Utils.showAlertDialog(context, "Please Wait for Location!!");
                                    }
                                }
                            });
                        } else if (dbHelper.getChekAttendence(AppPreferenceManager.getInstance(context).getString("student_id", ""), AppPreferenceManager.getInstance(context).getString("batch_id", ""), context).equalsIgnoreCase("1")) {
                            // No saved rows yet; an attendance value of "1" is needed to go on,
                            // and the image checks then decide as in the "Start" branch.
                            if (dbHelper.getBatchImageStatusAdapter(AppPreferenceManager.getInstance(context).getString("ACCESSOR_TEST_ID", ""), AppPreferenceManager.getInstance(context).getString("student_id", ""), "ProfileImage", context) || dbHelper.getBatchImageStatusAdapter(AppPreferenceManager.getInstance(context).getString("ACCESSOR_TEST_ID", ""), AppPreferenceManager.getInstance(context).getString("student_id", ""), "IdImage", context)) {
                                viewID.setBackgroundResource(R.color.grey_mono);
                                txt_startforpractical.setText("Inactive");
                                txt_startforpractical.setTextColor(context.getResources().getColor(R.color.grey_mono));
                                txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.inactive), null);
                                txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.showAlertDialog(context, "Kindly click Images");
                                    }
                                });
                            } else {
                                // Start look for a practical marked "Incomplete" on the server but
                                // with nothing saved locally.
                                viewID.setBackgroundResource(R.color.buttonColorbuy);
                                txt_startforpractical.setText("START TEST");
                                txt_startforpractical.setTextColor(context.getResources().getColor(R.color.buttonColorbuy));
                                txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.playcircle), null);
                                txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(str_gps)) {
                                            AppPreferenceManager.getInstance(context).clear("test_data_practical_exam");
                                            AppPreferenceManager.getInstance(context).saveObject("test_data_practical_exam", dbHelper.getPracticalTest(AppPreferenceManager.getInstance(context).getString("student_id", ""), str_batchid, context));
                                            Intent i = new Intent(context, TestPager_Practical.class);
                                            i.putExtra("str_gps", str_gps);
                                            i.putExtra("language", "Both");
                                            context.startActivity(i);
                                        } else {
                                            Utils.showAlertDialog(context, "Please Wait for Location!!");
                                        }
                                    }
                                });
                            }
                        }
                    } else if (mTestListPojo.getPractical().getTest_information().getData().getTEST_STATUS_TEMP().equalsIgnoreCase("Inactive")) {
                        // The server's "Inactive" status wins without any local check, just as on
                        // the theory card.
                        viewID.setBackgroundResource(R.color.grey_mono);
                        txt_startforpractical.setText("Inactive");
                        txt_startforpractical.setTextColor(context.getResources().getColor(R.color.grey_mono));
                        txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.inactive), null);
                        txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The server message is shown as is when the inactive practical
                                // button is tapped.
                                Utils.showAlertDialog(context, mTestListPojo.getPractical().getTest_information().getData().getTEST_STATUS_MSG());
                            }
                        });
                    } else if (mTestListPojo.getPractical().getTest_information().getData().getTEST_STATUS_TEMP().equalsIgnoreCase("Completed")) {
                        // Completed practical: same look as a completed theory test, with taps
                        // disabled.
                        viewID.setBackgroundResource(R.color.headertextcolo);
                        txt_startforpractical.setText("Completed");
                        txt_startforpractical.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.completed), null);
                        txt_startforpractical.setClickable(false);
                        txt_startforpractical.setOnClickListener(null);
                    }
                }
            } else {
                // Only the practical card is hidden; the theory card's visibility is decided on
                // its own above.
                layout_testdataforpractical.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only entry into the theory test. It needs a non-empty str_gps and passes it on to the
     * Instructions screen.
     */
    private void start_Test() {
        if (!TextUtils.isEmpty(str_gps)) {
            // Only the location is put in the intent; the screen it opens gets the test data some
            // other way.
            Intent n = new Intent(context, Instructions.class);
            n.putExtra("str_gps", str_gps);
            // The theory path goes through gotoActivity from the base class, unlike the practical
            // path.
            gotoActivity(n);
        } else {
            // Reached whenever no fix has come in yet, including when location permission is
            // refused and no updates were requested.
            Utils.showAlertDialog(context, "Please Wait for Location!!");
        }
    }

    /**
     * Runs after onCreate and on every return from a test. It rebuilds both buttons from local
     * records first and falls back to the server status only when nothing is saved locally.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Unlike onCreate, a theory part whose result is not "Success" also hides the card here.
        if (mTestListPojo.getTheory() != null && mTestListPojo.getTheory().getTest_information().getResult().equalsIgnoreCase("Success")) {

            // A server "Inactive" status is left alone here, keeping the look and message onCreate
            // gave it.
            if (!mTestListPojo.getTheory().getTest_information().getData().getTEST_STATUS_TEMP().equalsIgnoreCase("Inactive")) {
                // Either a sync status of "1" or a local status of "Completed" marks the test as
                // done, even when the server still reports "Start" or "Incomplete".
                if (dbHelper.GetTestSyncStatus(mTestListPojo.getTheory().getTest_information().getData().getTEST_ID(), AppPreferenceManager.getInstance(context).getString("student_id", ""), context).equalsIgnoreCase("1") || dbHelper.getTestStatus(mTestListPojo.getTheory().getTest_information().getData().getTEST_ID(), AppPreferenceManager.getInstance(context).getString("student_id", ""), context).equalsIgnoreCase("Completed")) {

                    // Overrides whatever onCreate set, so a test finished in another screen shows
                    // as completed on return.
                    viewID.setBackgroundResource(R.color.headertextcolo);
                    txt_start.setText("Completed");
                    txt_start.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    txt_start.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.completed), null);
                    txt_start.setClickable(false);
                    txt_start.setOnClickListener(null);

                } else {

                    // Saved rows for this theory test and student mean the attempt is in progress
                    // locally; the test id is used without a batch prefix.
                    if (dbHelper.getRowsCount("Select id from TEST_QUESTION where TEST_ID = " + DatabaseUtils.sqlEscapeString(String.valueOf(mTestListPojo.getTheory().getTest_information().getData().getTEST_ID())) + " and STUDENT_EMAILID = " + DatabaseUtils.sqlEscapeString(AppPreferenceManager.getInstance(context).getString("student_id", "")), context) > 0) {
                        // A count status of exactly "4" locks the test; the check comes before
                        // attendance, so a locked test stays locked even with attendance.
                        if (dbHelper.GetTestCountStatus(mTestListPojo.getTheory().getTest_information().getData().getTEST_ID(), AppPreferenceManager.getInstance(context).getString("student_id", ""), context).equalsIgnoreCase("4")) {

                            viewID.setBackgroundResource(R.color.headertextcolo);
                            // The lock look keeps the headertextcolo strip but swaps in the lock
                            // icon.
                            txt_start.setText("Test Locked");
                            txt_start.setTextColor(context.getResources().getColor(R.color.headertextcolo));
                            txt_start.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.lock_24x24), null);
                            txt_start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The lock handler has no path to start_Test; only this
                                    // message is shown.
                                    Utils.showAlertDialog(context, "Your Test has been locked ! Please contact to Accessor");
                                }
                            });
                        } else if (dbHelper.getChekAttendence(AppPreferenceManager.getInstance(context).getString("student_id", ""), AppPreferenceManager.getInstance(context).getString("batch_id", ""), context).equalsIgnoreCase("0")) {
                            // A test begun but not locked still needs an attendance value other
                            // than "0" to resume.
                            viewID.setBackgroundResource(R.color.grey_mono);
                            txt_start.setText("Inactive");
                            txt_start.setTextColor(context.getResources().getColor(R.color.grey_mono));
                            txt_start.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.inactive), null);
                            txt_start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.showAlertDialog(context, " Kindly Mark Attendance! Please contact to Accessor");
                                }
                            });
                        } else {
                            // Resume look; tapping it goes through start_Test, so a location fix
                            // is still needed.
                            viewID.setBackgroundResource(R.color.headertextcolo);
                            txt_start.setText("Incomplete");
                            txt_start.setTextColor(context.getResources().getColor(R.color.headertextcolo));
                            txt_start.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.pausecircle), null);
                            txt_start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    start_Test();
                                }
                            });
                        }
                    } else {

                        // Nothing saved locally, so attendance is checked first and then the
                        // server status.
                        if (dbHelper.getChekAttendence(AppPreferenceManager.getInstance(context).getString("student_id", ""), AppPreferenceManager.getInstance(context).getString("batch_id", ""), context).equalsIgnoreCase("0")) {
                            viewID.setBackgroundResource(R.color.grey_mono);
                            txt_start.setText("Inactive");
                            txt_start.setTextColor(context.getResources().getColor(R.color.grey_mono));
                            txt_start.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.inactive), null);
                            txt_start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.showAlertDialog(context, " Kindly Mark Attendance! Please contact to Accessor");
                                }
                            });
                        } else if (mTestListPojo.getTheory().getTest_information().getData().getTEST_STATUS_TEMP().equalsIgnoreCase("Completed")) {
                            // A server "Completed" status is honoured here only when no local rows
                            // exist and attendance is not "0".
                            viewID.setBackgroundResource(R.color.headertextcolo);
                            txt_start.setText("Completed");
                            txt_start.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            txt_start.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.completed), null);
                            txt_start.setClickable(false);
                            txt_start.setOnClickListener(null);
                        } else {
                            // Any other server status, such as "Start", gives the plain start
                            // look.
                            viewID.setBackgroundResource(R.color.buttonColorbuy);
                            txt_start.setText("START TEST");
                            txt_start.setTextColor(context.getResources().getColor(R.color.buttonColorbuy));
                            txt_start.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.playcircle), null);
                            txt_start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    start_Test();
                                }
                            });
                        }
                    }
                }
            }
        } else {
            // Also hides the card when the theory result is not "Success", a case onCreate leaves
            // visible.
            layout_testdata.setVisibility(View.GONE);
        }


        // Same refresh for the practical card, using the batch-prefixed test id in every local
        // lookup.
        if (mTestListPojo.getPractical() != null && mTestListPojo.getPractical().getTest_information().getResult().equalsIgnoreCase("Success")) {
            // An "Inactive" practical status keeps the look set in onCreate.
            if (!mTestListPojo.getPractical().getTest_information().getData().getTEST_STATUS_TEMP().equalsIgnoreCase("Inactive")) {
                // Both the sync lookup and the status lookup use the batch-prefixed id; for batch
                // B12 and test 7 both query with "B12-7".
                if (dbHelper.GetTestSyncStatus(str_batchid + "-" + mTestListPojo.getPractical().getTest_information().getData().getTEST_ID(), AppPreferenceManager.getInstance(context).getString("student_id", ""), context).equalsIgnoreCase("1") || dbHelper.getTestStatus(str_batchid + "-" + mTestListPojo.getPractical().getTest_information().getData().getTEST_ID(), AppPreferenceManager.getInstance(context).getString("student_id", ""), context).equalsIgnoreCase("Completed")) {
                    viewID.setBackgroundResource(R.color.headertextcolo);
                    txt_startforpractical.setText("Completed");
                    txt_startforpractical.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.completed), null);
                    txt_startforpractical.setClickable(false);
                    txt_startforpractical.setOnClickListener(null);
                } else {

                    // Saved practical rows exist for this student, so the button can only be
                    // inactive or "Incomplete" from here on.
                    if (dbHelper.getRowsCount("Select id from TEST_QUESTION where TEST_ID = " + DatabaseUtils.sqlEscapeString(str_batchid + "-" + mTestListPojo.getPractical().getTest_information().getData().getTEST_ID()) + " and STUDENT_EMAILID = " + DatabaseUtils.sqlEscapeString(AppPreferenceManager.getInstance(context).getString("student_id", "")), context) > 0) {

                        // Without attendance, saved practical progress cannot be resumed.
                        if (dbHelper.getChekAttendence(AppPreferenceManager.getInstance(context).getString("student_id", ""), AppPreferenceManager.getInstance(context).getString("batch_id", ""), context).equalsIgnoreCase("0")) {
                            viewID.setBackgroundResource(R.color.grey_mono);
                            txt_startforpractical.setText("Inactive");
                            txt_startforpractical.setTextColor(context.getResources().getColor(R.color.grey_mono));
                            txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.inactive), null);
                            txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.showAlertDialog(context, " Kindly Mark Attendance! Please contact to Accessor");
                                }
                            });
                        } else if (dbHelper.getChekAttendence(AppPreferenceManager.getInstance(context).getString("student_id", ""), AppPreferenceManager.getInstance(context).getString("batch_id", ""), context).equalsIgnoreCase("1")) {
                            // Even a practical already in progress stays blocked while either
                            // image check returns true.
                            if (dbHelper.getBatchImageStatusAdapter(AppPreferenceManager.getInstance(context).getString("ACCESSOR_TEST_ID", ""), AppPreferenceManager.getInstance(context).getString("student_id", ""), "ProfileImage", context) || dbHelper.getBatchImageStatusAdapter(AppPreferenceManager.getInstance(context).getString("ACCESSOR_TEST_ID", ""), AppPreferenceManager.getInstance(context).getString("student_id", ""), "IdImage", context)) {
                                viewID.setBackgroundResource(R.color.grey_mono);
                                txt_startforpractical.setText("Inactive");
                                txt_startforpractical.setTextColor(context.getResources().getColor(R.color.grey_mono));
                                txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.inactive), null);
                                txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.showAlertDialog(context, "Kindly click Images");
                                    }
                                });
                            } else {
                                // Resume look for the practical test, shown once attendance is "1"
                                // and both image checks are false.
                                viewID.setBackgroundResource(R.color.headertextcolo);
                                txt_startforpractical.setText("Incomplete");
                                txt_startforpractical.setTextColor(context.getResources().getColor(R.color.headertextcolo));
                                txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.pausecircle), null);
                                txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same launch steps as a fresh practical start; the saved
                                        // rows themselves are not passed in the intent.
                                        if (!TextUtils.isEmpty(str_gps)) {
                                            AppPreferenceManager.getInstance(context).clear("test_data_practical_exam");
                                            AppPreferenceManager.getInstance(context).saveObject("test_data_practical_exam", dbHelper.getPracticalTest(AppPreferenceManager.getInstance(context).getString("student_id", ""), str_batchid, context));
                                            Intent i = new Intent(context, TestPager_Practical.class);
                                            i.putExtra("str_gps", str_gps);
                                            i.putExtra("language", "Both");
                                            context.startActivity(i);
                                        } else {
                                            Utils.showAlertDialog(context, "Please Wait for Location!!");
                                        }
                                    }
                                });
                            }
                        } else {
                            // With an attendance value that is neither "0" nor "1", a practical in
                            // progress can still be resumed, and the image check is skipped.
                            viewID.setBackgroundResource(R.color.headertextcolo);
                            txt_startforpractical.setText("Incomplete");
                            txt_startforpractical.setTextColor(context.getResources().getColor(R.color.headertextcolo));
                            txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.pausecircle), null);
                            txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(str_gps)) {
                                        AppPreferenceManager.getInstance(context).clear("test_data_practical_exam");
                                        AppPreferenceManager.getInstance(context).saveObject("test_data_practical_exam", dbHelper.getPracticalTest(AppPreferenceManager.getInstance(context).getString("student_id", ""), str_batchid, context));
                                        Intent i = new Intent(context, TestPager_Practical.class);
                                        i.putExtra("str_gps", str_gps);
                                        i.putExtra("language", "Both");
                                        context.startActivity(i);
                                    } else {
                                        Utils.showAlertDialog(context, "Please Wait for Location!!");
                                    }
                                }
                            });
                        }
                    } else {

                        // No saved practical rows; attendance decides first, then the images, then
                        // the server status.
                        if (dbHelper.getChekAttendence(AppPreferenceManager.getInstance(context).getString("student_id", ""), AppPreferenceManager.getInstance(context).getString("batch_id", ""), context).equalsIgnoreCase("0")) {
                            viewID.setBackgroundResource(R.color.grey_mono);
                            txt_startforpractical.setText("Inactive");
                            txt_startforpractical.setTextColor(context.getResources().getColor(R.color.grey_mono));
                            txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.inactive), null);
                            txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.showAlertDialog(context, " Kindly Mark Attendance! Please contact to Accessor");
                                }
                            });
                        } else if (dbHelper.getChekAttendence(AppPreferenceManager.getInstance(context).getString("student_id", ""), AppPreferenceManager.getInstance(context).getString("batch_id", ""), context).equalsIgnoreCase("1")) {
                            // The same image gate as the other branches; true from either check
                            // keeps the button inactive.
                            if (dbHelper.getBatchImageStatusAdapter(AppPreferenceManager.getInstance(context).getString("ACCESSOR_TEST_ID", ""), AppPreferenceManager.getInstance(context).getString("student_id", ""), "ProfileImage", context) || dbHelper.getBatchImageStatusAdapter(AppPreferenceManager.getInstance(context).getString("ACCESSOR_TEST_ID", ""), AppPreferenceManager.getInstance(context).getString("student_id", ""), "IdImage", context)) {
                                viewID.setBackgroundResource(R.color.grey_mono);
                                txt_startforpractical.setText("Inactive");
                                txt_startforpractical.setTextColor(context.getResources().getColor(R.color.grey_mono));
                                txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.inactive), null);
                                txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.showAlertDialog(context, "Kindly click Images");
                                    }
                                });
                            } else {
                                // Fresh start look, reached only when attendance is "1" and
                                // neither image check is true.
                                viewID.setBackgroundResource(R.color.buttonColorbuy);
                                txt_startforpractical.setText("START TEST");
                                txt_startforpractical.setTextColor(context.getResources().getColor(R.color.buttonColorbuy));
                                txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.playcircle), null);
                                txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(str_gps)) {
                                            AppPreferenceManager.getInstance(context).clear("test_data_practical_exam");
                                            AppPreferenceManager.getInstance(context).saveObject("test_data_practical_exam", dbHelper.getPracticalTest(AppPreferenceManager.getInstance(context).getString("student_id", ""), str_batchid, context));
                                            Intent i = new Intent(context, TestPager_Practical.class);
                                            i.putExtra("str_gps", str_gps);
                                            i.putExtra("language", "Both");
                                            context.startActivity(i);
                                        } else {
                                            Utils.showAlertDialog(context, "Please Wait for Location!!");
                                        }
                                    }
                                });
                            }
                        } else if (mTestListPojo.getPractical().getTest_information().getData().getTEST_STATUS_TEMP().equalsIgnoreCase("Completed")) {
                            // Reached only when attendance is neither "0" nor "1", since those two
                            // values are handled above.
                            viewID.setBackgroundResource(R.color.headertextcolo);
                            txt_startforpractical.setText("Completed");
                            txt_startforpractical.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.completed), null);
                            txt_startforpractical.setClickable(false);
                            txt_startforpractical.setOnClickListener(null);
                        } else {
                            // Any remaining case gives the start look; its handler still needs a
                            // location fix.
                            viewID.setBackgroundResource(R.color.buttonColorbuy);
                            txt_startforpractical.setText("START TEST");
                            txt_startforpractical.setTextColor(context.getResources().getColor(R.color.buttonColorbuy));
                            txt_startforpractical.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.playcircle), null);
                            txt_startforpractical.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(str_gps)) {
                                        AppPreferenceManager.getInstance(context).clear("test_data_practical_exam");
                                        AppPreferenceManager.getInstance(context).saveObject("test_data_practical_exam", dbHelper.getPracticalTest(AppPreferenceManager.getInstance(context).getString("student_id", ""), str_batchid, context));
                                        Intent i = new Intent(context, TestPager_Practical.class);
                                        i.putExtra("str_gps", str_gps);
                                        i.putExtra("language", "Both");
                                        context.startActivity(i);
                                    } else {
                                        Utils.showAlertDialog(context, "Please Wait for Location!!");
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } else {
            // Hides the practical card when there is no practical part or its result is not
            // "Success".
            layout_testdataforpractical.setVisibility(View.GONE);
        }
    }

    /**
     * Called by LocationManager for each network fix once updates are requested; it only stores
     * the text and never changes a button.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Both values are boxed Doubles, so the concatenation below uses Double.toString for each.
        Double latitude = location.getLatitude();
        Double longitude = location.getLongitude();

        // For a fix at latitude 28.5 and longitude 77.25 the stored text is "28.5,77.25"; each
        // later fix replaces it.
        String message = latitude + "," + longitude;

        // Every start handler reads this field at tap time, so the newest fix goes with the test.
        str_gps = message;

        // str_gpstoast starts empty and is set on the first fix, so the toast appears once for
        // each activity instance.
        if (str_gpstoast.equalsIgnoreCase("")) {
            str_gpstoast = "Captured";
            Toast.makeText(context, "Geo Location Captured", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Status changes are ignored; only fixes and a disabled provider affect the screen.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    /**
     * Shown each time a provider reports being disabled; str_gps keeps its last value.
     */
    @Override
    public void onProviderDisabled(String provider) {
        Toast.makeText(context, "Please Enable GPS and Internet", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The updates registered in onCreate or after the permission answer end with the screen.
        if (locationManager != null) {
            // Unregisters this listener so no fix reaches a destroyed activity.
            locationManager.removeUpdates(this);
        }
        // Cleanup runs before the superclass, while locationManager is still set.
        super.onDestroy();
    }

    /**
     * Back never finishes the activity directly; it always asks the student to confirm first.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // Not cancelable, so tapping outside or pressing back again cannot dismiss it; a button
        // must be chosen.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Are you sure you have submitted both the test ie(Thoery/Practical)");

        // "Yes" goes to the login screen through the base class helper, leaving this screen.
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                gotoActivityAndClearTop(Login_Activity.class);
            }
        });
        // A null listener on "No" only closes the dialog and keeps the student on this screen.
        alertDialogBuilder.setNegativeButton("No", null);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Finishes the two-step permission request started in onCreate: coarse first, then fine.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Request codes other than the two handled here are ignored.
        switch (requestCode) {

            // Answer to the coarse request made in onCreate.
            case REQUEST_LOCATION_COARSE:


                // An empty result array means the request was interrupted, so it is treated the
                // same as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Fine location is asked for only when it is not already held, giving the
                    // second step of the chain.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_FINE);


                }
                break;
            // Answer to the fine request; nothing further is requested after it.
            case REQUEST_LOCATION_FINE:
                if (grantResults.length > 0) {
                    int cl = grantResults[0];
                }
                break;
        }
    }
}

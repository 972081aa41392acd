/*
 * Runs a timed, paged practical test for one student, keeping each answer, review mark and time
 * per question in a local database through DBHelper and posting snapshots to a remote service.
 * onCreate reads the test JSON and ids from preferences; getQuestionsFromDB then draws the pager
 * from stored rows, or seeds them from the JSON through getQuestions and reloads. Button and grid
 * moves pass through setCurrentIteminPager, which banks the stopwatch and restarts the timers.
 * Confirmed submission and timer expiry bank time, stamp leaving, sync and stop timers; a
 * successful sync then posts an activity log, asks for a comment and sends the final save and
 * media uploads.
 */
package com.ixnorex.eeskill.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Outline;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.ixnorex.eeskill.Adapters.QuestionPager_AccessorAdaptor;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Helper.CountdownTimer;
import com.ixnorex.eeskill.Helper.CountdownVideoTimer;
import com.ixnorex.eeskill.Helper.CustomViewPager;
import com.ixnorex.eeskill.Helper.DBHelper;
import com.ixnorex.eeskill.Helper.OnCountdownFinish;
import com.ixnorex.eeskill.Helper.StopWatchTimer;
import com.ixnorex.eeskill.Helper.Upload_Data;
import com.ixnorex.eeskill.Helper.Utils;
import com.ixnorex.eeskill.Pojos.PracticalTheoryTestPojo;
import com.ixnorex.eeskill.Pojos.QuestionObject;
import com.ixnorex.eeskill.R;
import com.ixnorex.eeskill.Services.NSDC_Services;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements SurfaceHolder.Callback so the camera preview surface drives when the MediaRecorder
 * starts and stops, and OnCountdownFinish so the whole-test countdown reaching zero runs the
 * automatic submission path in onCountdownFinish.
 */
@SuppressLint({"SetTextI18n", "SetJavaScriptEnabled", "NewApi"})

public class TestPager_Practical extends Base_Activity implements SurfaceHolder.Callback, OnCountdownFinish {
    // Filled by ButterKnife.bind in onCreate; every @BindView field is null before that call,
    // which is why all listeners on these views are attached later, in drawQuestionsView.
    @BindView(R.id.img_previousbtn)
    AppCompatButton img_previousbtn;
    @BindView(R.id.img_nextbtn)
    AppCompatButton img_nextbtn;
    @BindView(R.id.img_checkbtn)
    CheckBox img_checkbtn;
    @BindView(R.id.activity_test_pager)
    RelativeLayout activity_test_pager;
    @BindView(R.id.submittesttxt)
    TextView submittesttxt;
    @BindView(R.id.quesRemaintxt)
    TextView quesRemaintxt;
    @BindView(R.id.quesmarkreviewtxt)
    TextView quesmarkreviewtxt;
    @BindView(R.id.quesattemptedtxt)
    TextView quesattemptedtxt;
    @BindView(R.id.quesskippedtxt)
    TextView quesskippedtxt;

    // Rebuilt with a fresh adapter by showReveiw_layout after every move or review toggle; a
    // tapped cell's position is used directly as the pager index.
    @BindView(R.id.reviewgridView)
    GridView reviewgridView;
    // Stays hidden until Start_Video makes it visible and clips it to a circle; its surface is
    // what triggers the recorder to start.
    @BindView(R.id.CameraView)
    SurfaceView cameraView;

    // These three views are looked up in drawQuestionsView rather than bound, so they stay null
    // until the questions are drawn; onPause can run before that, and the methods it calls catch
    // the resulting exception.
    TextView test_questimetaken_txt;
    TextView test_totalremainingtime_txt;
    CustomViewPager viewPager;
    QuestionPager_AccessorAdaptor adapter;
    // Rows from the English table; the pager adapter and the review grid are both built from
    // getAllTestData, so a pager position is used as an index into this list everywhere.
    ArrayList<QuestionObject> questionObjectArrayList = new ArrayList<>();
    // Filled only when the language is not English, and read only by the language radio group;
    // when it is empty the Hindi choice falls back to the English rows.
    ArrayList<QuestionObject> questionObjectArrayList_hindi = new ArrayList<>();
    // Once true, onPause skips its save-and-leave path; it is set when the end-of-test flow
    // reaches the feedback dialog, after the final save succeeds, or when the test cannot be
    // loaded.
    Boolean iscomefromendtest = false;
    // Set by the submit confirmation, by timer expiry and by a resumed test with zero time left;
    // it makes a successful sync continue into the activity log and stops updateTestDataforsyncing
    // from writing the "Incomplete" status.
    Boolean istestsubmitted = false;
    Boolean spinner_firsttime;
    // When equal to "1", changepage and gotoquestionfromreviewclick refuse to leave a question
    // whose stored response is blank and show an alert instead.
    String respondToAll = "";
    // Holds "play" while the recorder runs and "pause" while it is paused, and the play button
    // flips between them; it stays empty until Start_Video, so the button does nothing before
    // recording begins.
    String str_menuclick_type = "";
    // Batch and test ids are joined as batch + "-" + test to form the TEST_ID key of every
    // DBHelper call; for example batch "12" and test "7" give "12-7".
    String str_batchid = "";
    String str_testid = "";
    String str_studentid = "";
    // Read from preferences and then replaced by the intent extra in onCreate; it is stored with
    // the completed status and sent as geoLocation in the final save.
    String str_gps = "";
    // Comes from the "language" intent extra as "English", "Hindi" or "Both"; any value other than
    // "English" loads both the English and the Hindi tables.
    String language;
    // Formats the seed timestamp of inserted rows and the completion time stored locally;
    // Locale.US keeps the digits in plain ASCII form.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    // Becomes "01" on the first tap of submit and is stored through updateTestthroughtstatus; from
    // then on the next button first checks for unanswered or review-marked questions.
    String value = "0";
    PracticalTheoryTestPojo testObj;
    CountdownTimer countdownTimer;
    CountdownVideoTimer countdownvideoTimer;
    StopWatchTimer stopWatchTimer;
    Context context;
    Dialog dialog;
    private DBHelper mydb;
    boolean recording = false;
    MediaRecorder recorder;
    SurfaceHolder holder;
    Timer syncdatatimer;
    ProgressDialog progressDialog;
    ImageButton record, play;
    TextView timer;
    // Parsed as the starting value passed to CountdownVideoTimer when recording begins.
    String startTimer = "1";
    // Set to "NotClicked" when no video file exists at final save, so that the first image upload
    // to succeed shows the thank-you dialog in place of the video upload.
    String str_videoStatus = "";
    private int mElevationStep;
    private ViewOutlineProvider mOutlineProviderCircle;
    // The sync timer first fires 6000 ms after drawQuestionsView and then every 6000 ms until
    // stopUpdates or stopUpdatesAutoTimeOver cancels it.
    int delay = 6000;
    int period = 6000;
    String backfrom = "";
    int h = 0;

    // Formats the endTime field sent by EndTestsubmit.
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup sits in one try block; a missing extra or an unreadable stored test
        // throws into the catch, which leaves the root layout hidden since it is only shown once
        // an adapter exists.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_question_test_pager_adapter);
            // Keeps the screen on for the length of the test, so the display timing out does not
            // pause the activity and trigger onPause's save-and-leave path.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            context = this;
            Fabric.with(this, new Crashlytics());
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ButterKnife.bind(TestPager_Practical.this);
            // This preference value is overwritten a few steps later by the "str_gps" intent
            // extra, which wins even when the extra is absent and comes back null.
            str_gps = AppPreferenceManager.getInstance(context).getString("geoLocation", "");
            // Hidden until drawQuestionsView has set the pager adapter, so the student never sees
            // an empty pager.
            activity_test_pager.setVisibility(View.GONE);
            mydb = new DBHelper(this);
            Toolbar toolbar_test = findViewById(R.id.toolbar_test);
            record = toolbar_test.findViewById(R.id.record);
            play = toolbar_test.findViewById(R.id.play);
            timer = toolbar_test.findViewById(R.id.timer);
            TextView test_name = toolbar_test.findViewById(R.id.test_name);
            RadioGroup radiogrp_langs = toolbar_test.findViewById(R.id.radiogrp_langs);
            RadioButton radiobtn_english = toolbar_test.findViewById(R.id.English);
            language = getIntent().getStringExtra("language");
            str_gps = getIntent().getStringExtra("str_gps");

            // A null language throws here and lands in the outer catch. Only "Both" shows the
            // radio group that switches the pager between the English and Hindi rows.
            if (language.equalsIgnoreCase("Both")) {
                radiogrp_langs.setVisibility(View.VISIBLE);
                radiobtn_english.setChecked(true);
                radiogrp_langs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The English button is taken as child 0 and the Hindi button as child 1
                        // of the group, matching them against the checked id by position.
                        RadioButton radioButton = (RadioButton) group.getChildAt(0);
                        RadioButton radioButton1 = (RadioButton) group.getChildAt(1);

                        if (radioButton.getId() == checkedId) {
                            adapter = new QuestionPager_AccessorAdaptor(TestPager_Practical.this, questionObjectArrayList, testObj, "English");
                        } else if (radioButton1.getId() == checkedId) {
                            // Falls back to the English rows under the English label when no Hindi
                            // rows were loaded, so switching never shows an empty pager.
                            if (questionObjectArrayList_hindi.isEmpty() && questionObjectArrayList_hindi.size() <= 0) {
                                adapter = new QuestionPager_AccessorAdaptor(TestPager_Practical.this, questionObjectArrayList, testObj, "English");
                            } else {
                                adapter = new QuestionPager_AccessorAdaptor(TestPager_Practical.this, questionObjectArrayList_hindi, testObj, "Hindi");
                            }
                        }
                        // The index is captured before setAdapter and applied after it so the
                        // student stays on the same question number in the other language; this
                        // bypasses setCurrentIteminPager, so timers and visit times are untouched.
                        int currentItem = viewPager.getCurrentItem();
                        viewPager.setAdapter(adapter);
                        viewPager.setCurrentItem(currentItem);
                    }
                });
            } else {
                radiogrp_langs.setVisibility(View.INVISIBLE);
            }

            // Start_Video only builds and configures the recorder; the actual recording starts
            // when the surface is created, while the on-screen video countdown starts right away.
            // The recording flag guards against a second start.
            record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!recording) {
                        Start_Video();
                        timer.setVisibility(View.VISIBLE);
                        countdownvideoTimer = new CountdownVideoTimer(TestPager_Practical.this, Integer.parseInt(startTimer), timer);
                        countdownvideoTimer.start();
                    }
                }
            });

            // Pausing suspends the recorder and stops only the video countdown; resuming calls
            // start on the same CountdownVideoTimer object. Nothing happens unless the recorder is
            // running.
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (str_menuclick_type.equalsIgnoreCase("play")) {
                        if (recording) {
                            recorder.pause();
                            play.setImageDrawable(getDrawable(R.drawable.ic_play_circle_outline_black_24dp));
                            str_menuclick_type = "pause";
                            stopUpdatesforvideo();
                        }
                    } else if (str_menuclick_type.equalsIgnoreCase("pause")) {
                        if (recording) {
                            recorder.resume();
                            play.setImageDrawable(getDrawable(R.drawable.ic_pause_circle_outline_black_24dp));
                            str_menuclick_type = "play";
                            countdownvideoTimer.start();
                        }
                    }
                }
            });

            // The stored test JSON becomes testObj; if the preference is missing, no object comes
            // back and the next line throws into the catch.
            testObj = new Gson().fromJson(AppPreferenceManager.getInstance(context).getString("test_data_practical_exam", ""), PracticalTheoryTestPojo.class);
            test_name.setText(testObj.getPractical().getTest_information().getData().getTEST_NAME());
            Utils.setSFProTextMediumFont(TestPager_Practical.this, test_name);
            ActionBar ab = getSupportActionBar();
            if (null != ab) {
                ab.setHomeAsUpIndicator(R.mipmap.back_button);
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setTitle(testObj.getPractical().getTest_information().getData().getTEST_NAME());
            }
            // Everything below feeds getQuestionsFromDB, which needs the three ids and testObj, so
            // it runs last.
            spinner_firsttime = true;
            str_batchid = AppPreferenceManager.getInstance(context).getString("batch_id", "");
            str_testid = AppPreferenceManager.getInstance(context).getString("ACCESSOR_TEST_ID", "");
            str_studentid = AppPreferenceManager.getInstance(context).getString("student_id", "");
            getQuestionsFromDB();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Offsets the current page: on page 3, getItem(+1) gives 4 and getItem(-1) gives 2.
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    // Reloads both lists from the database; stored English rows mean the test was already seeded,
    // possibly with answers, so it is drawn as is, otherwise getQuestions seeds rows from the JSON
    // and calls back here.
    public void getQuestionsFromDB() {
        questionObjectArrayList.clear();
        questionObjectArrayList_hindi.clear();
        // The lists are replaced by the objects DBHelper returns, not refilled, so the clear calls
        // above only matter if a read throws.
        if (language.equalsIgnoreCase("English")) {
            questionObjectArrayList = mydb.getAllTestData(str_batchid + "-" + str_testid, str_studentid, context);
        } else {
            questionObjectArrayList = mydb.getAllTestData(str_batchid + "-" + str_testid, str_studentid, context);
            questionObjectArrayList_hindi = mydb.getAllTestData_Hindi(str_batchid + "-" + str_testid, str_studentid, context);
        }
        // A non-empty English list is the only check for resuming; Hindi rows are not required to
        // draw.
        if (questionObjectArrayList.size() > 0) {
            try {
                drawQuestionsView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                getQuestions();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // Looks up the pager views, wires every navigation and submit listener, creates the timers
    // from the stored remaining time, builds the adapter, restores the stored question and starts
    // the periodic sync. It shows the progress dialog first; the inner runnable dismisses it once
    // the adapter is set.
    public void drawQuestionsView() {
        showProgressDialog();
        // The pager, its buttons and timers are views and view timers, so they are set up on the
        // main thread.
        runOnUiThread(new Runnable() {
            public void run() {
                String serialNo = null;
                String timeRemaining = null;
                try {
                    // serialNo is the 1-based question number and timeRemaining the seconds left,
                    // both written by updateTestDataforsyncing on the previous sync.
                    serialNo = mydb.getTestSerialNo(str_batchid + "-" + str_testid, str_studentid, context);
                    timeRemaining = mydb.getTestTime(str_batchid + "-" + str_testid, str_studentid, context);
                    // On a first run nothing is stored, so the full duration is used: DURATION
                    // "30" minutes becomes "1800" seconds.
                    if (timeRemaining == null || timeRemaining.equalsIgnoreCase("null") || timeRemaining.equalsIgnoreCase("")) {
                        timeRemaining = String.valueOf((Integer.parseInt(testObj.getPractical().getTest_information().getData().getDURATION()) * 60));
                    }
                    test_totalremainingtime_txt = (TextView) findViewById(R.id.test_totalremainingtime_txt);
                    test_totalremainingtime_txt.setVisibility(View.VISIBLE);
                    test_questimetaken_txt = (TextView) findViewById(R.id.test_questimetaken_txt);
                    viewPager = (CustomViewPager) findViewById(R.id.test_pager);
                    // Swiping is turned off so pages change only through the buttons and the grid,
                    // which route through setCurrentIteminPager and keep the timers and visit
                    // times in step.
                    viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.none);
                    img_previousbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both buttons are disabled before the move; changepage turns them
                            // back on after 500 ms, or sooner at a boundary.
                            img_previousbtn.setEnabled(false);
                            img_nextbtn.setEnabled(false);
                            changepage("previous");
                        }
                    });

                    img_nextbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After the first submit tap, moving forward requires every question
                            // answered and none marked for review; otherwise the student is sent
                            // to the first offending question with a toast.
                            if (value.equalsIgnoreCase("01")) {
                                ArrayList<QuestionObject> currentPageData = mydb.getAllTestData(str_batchid + "-" + str_testid, str_studentid, context);
                                ArrayList<Integer> question_numbers = new ArrayList<>();
                                ArrayList<Integer> markedreview_number = new ArrayList<>();
                                markedreview_number.clear();
                                question_numbers.clear();
                                if (currentPageData.size() > 0) {
                                    for (int e = 0; e < currentPageData.size(); e++) {
                                        // Collects row indexes with a blank response and with
                                        // review mark "1"; with responses "a", "" and "b",
                                        // question_numbers holds 1, so the student is sent to the
                                        // second question.
                                        if (TextUtils.isEmpty(currentPageData.get(e).getSTUDENT_ANSWER_RESPONSE())) {
                                            question_numbers.add(e);
                                        }
                                        String QN_REVIEW_MARK = currentPageData.get(e).getQN_REVIEW_MARK();
                                        if (QN_REVIEW_MARK.equalsIgnoreCase("1")) {
                                            markedreview_number.add(e);
                                        }
                                    }
                                }
                                if (question_numbers.size() > 0) {
                                    int i = question_numbers.get(0);
                                    gotoquestionfromreviewclick(i);
                                    Toast.makeText(context, "Please Answer First", Toast.LENGTH_SHORT).show();
                                } else if (markedreview_number.size() > 0) {
                                    int i = markedreview_number.get(0);
                                    gotoquestionfromreviewclick(i);
                                    Toast.makeText(context, "Please Unreview Questions", Toast.LENGTH_SHORT).show();
                                } else {
                                    img_previousbtn.setEnabled(false);
                                    img_nextbtn.setEnabled(false);
                                    changepage("next");
                                }
                            } else {
                                img_previousbtn.setEnabled(false);
                                img_nextbtn.setEnabled(false);
                                changepage("next");
                            }
                        }
                    });
                    submittesttxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The strict mode flag is saved before the checks, so even a rejected
                            // submit switches the next button into strict mode for the rest of the
                            // session.
                            value = "01";
                            mydb.updateTestthroughtstatus(str_batchid + "-" + str_testid, str_studentid, value, context);
                            ArrayList<QuestionObject> currentPageData = mydb.getAllTestData(str_batchid + "-" + str_testid, str_studentid, context);
                            ArrayList<Integer> question_numbers = new ArrayList<>();
                            ArrayList<Integer> markedreview_number = new ArrayList<>();
                            markedreview_number.clear();
                            question_numbers.clear();
                            if (currentPageData.size() > 0) {
                                for (int e = 0; e < currentPageData.size(); e++) {
                                    if (TextUtils.isEmpty(currentPageData.get(e).getSTUDENT_ANSWER_RESPONSE())) {
                                        question_numbers.add(e);
                                    }
                                    String QN_REVIEW_MARK = currentPageData.get(e).getQN_REVIEW_MARK();
                                    if (QN_REVIEW_MARK.equalsIgnoreCase("1")) {
                                        markedreview_number.add(e);
                                    }
                                }
                            }
                            // Unanswered questions take priority over review-marked ones; the
                            // confirmation dialog appears only when both lists are empty.
                            if (question_numbers.size() > 0) {
                                int i = question_numbers.get(0);
                                Toast.makeText(context, "please answer first!!", Toast.LENGTH_SHORT).show();
                                gotoquestionfromreviewclick(i);
                            } else if (markedreview_number.size() > 0) {
                                int i = markedreview_number.get(0);
                                Toast.makeText(context, "please unreview first!!", Toast.LENGTH_SHORT).show();
                                gotoquestionfromreviewclick(i);
                            } else {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(TestPager_Practical.this);
                                alertDialog.setTitle(null);
                                alertDialog.setMessage("Are you sure want to submit the test?");
                                alertDialog.setPositiveButton("YES",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // The flag is set first so the sync's response
                                                // continues into the activity log; time is banked
                                                // and the leaving time stamped before the sync reads
                                                // the rows, and stopUpdates comes last because
                                                // updateTestDataforsyncing needs countdownTimer
                                                // still set.
                                                istestsubmitted = true;
                                                showProgressDialog();
                                                gettimeofparticularquestion();
                                                setquestionLeavingTime();
                                                updateTestDataforsyncing();
                                                stopUpdates();

                                            }
                                        });

                                alertDialog.setNegativeButton("NO",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                alertDialog.create().show();
                            }
                        }
                    });

                    img_checkbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The new mark is taken from the stored value, not the checkbox's own
                            // state: "0" becomes "1" and "1" becomes "0", and any other stored
                            // value leaves the database unchanged.
                            QuestionObject questionObject = questionObjectArrayList.get(viewPager.getCurrentItem());
                            QuestionObject question = mydb.getSingleTestData(questionObject.getQN_ID(), "", context, "Practical", questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID());
                            String review_mark = question.getQN_REVIEW_MARK().trim();
                            if (review_mark.equalsIgnoreCase("0")) {
                                mydb.updateQuestionMarkReview(questionObject.getID_PRIMARY(), "1", context);
                                img_checkbtn.setChecked(true);
                            } else if (review_mark.equalsIgnoreCase("1")) {
                                mydb.updateQuestionMarkReview(questionObject.getID_PRIMARY(), "0", context);
                                img_checkbtn.setChecked(false);
                            }
                            showReveiw_layout();

                        }
                    });
                    // Fills the counts and the grid before any timer exists, from whatever the
                    // database already holds.
                    showReveiw_layout();
                    backfrom = "testpage";
                    // The countdown is created from the remaining seconds and the stopwatch from
                    // zero, but neither is started here; setCurrentIteminPager in the inner
                    // runnable starts them.
                    countdownTimer = new CountdownTimer(TestPager_Practical.this, Integer.parseInt(timeRemaining), test_totalremainingtime_txt);
                    countdownTimer.setOnCountdownFinish(TestPager_Practical.this);
                    stopWatchTimer = new StopWatchTimer(TestPager_Practical.this, 0, test_questimetaken_txt);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Copies into effectively final locals so the inner Runnable can read them.
                String finalSerialNo = serialNo;
                String finalTimeRemaining = timeRemaining;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // The first adapter is always built from questionObjectArrayList, tagged
                        // with the language mode; the Hindi rows are used only through the radio
                        // group.
                        if (language.equalsIgnoreCase("English")) {
                            adapter = new QuestionPager_AccessorAdaptor(TestPager_Practical.this, questionObjectArrayList, testObj, "English");
                        } else if (language.equalsIgnoreCase("Hindi")) {
                            adapter = new QuestionPager_AccessorAdaptor(TestPager_Practical.this, questionObjectArrayList, testObj, "Hindi");
                        } else {
                            adapter = new QuestionPager_AccessorAdaptor(TestPager_Practical.this, questionObjectArrayList, testObj, "Both");
                        }

                        viewPager.setAdapter(adapter);
                        activity_test_pager.setVisibility(View.VISIBLE);
                        try {
                            // The stored serial is 1-based, so serial "4" restores page index 3. A
                            // serial that is null or not an integer throws into the catch, leaving
                            // the pager on its first page with the timers not started.
                            viewPager.setCurrentItem((Integer.parseInt(finalSerialNo) - 1), false);
                            setCurrentIteminPager(Integer.parseInt(finalSerialNo) - 1);

                            // A resumed test whose stored time is exactly "0" goes straight into
                            // the same submission sequence as a confirmed submit.
                            if (finalTimeRemaining.equalsIgnoreCase("0")) {
                                istestsubmitted = true;
                                showProgressDialog();
                                gettimeofparticularquestion();
                                setquestionLeavingTime();
                                updateTestDataforsyncing();
                                stopUpdates();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Runs on the Timer's own thread, not the main thread, first after delay and then
                // every period milliseconds; each run saves progress locally and posts it.
                syncdatatimer = new Timer();
                syncdatatimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        Log.e("sync timer called", "YES");
                        updateTestDataforsyncing();
                    }
                }, delay, period);
            }
        });
    }

    // Fills the four counters with row counts for this test and student, then rebuilds the grid.
    // For rows whose mark is "0" or "1" the categories do not overlap: remaining means zero time,
    // blank response and no mark; marked means mark "1"; attempted means a response and no mark;
    // skipped means time spent, blank response and no mark. A question viewed for 12 seconds and
    // left blank counts as skipped.
    private void showReveiw_layout() {

        // sqlEscapeString wraps each id in single quotes and doubles any quote inside it, so the
        // ids can be placed into the statements as SQL literals.
        String testIdLiteral = DatabaseUtils.sqlEscapeString(str_batchid + "-" + str_testid);
        String studentIdLiteral = DatabaseUtils.sqlEscapeString(str_studentid);

        String sqlremaining_count = "SELECT * FROM " + "TEST_QUESTION" + " WHERE " + "TEST_ID = " + testIdLiteral + " AND " + "QN_TIME_TAKEN =" + " " + '"' + "0" + '"'
                + " AND " + "STUDENT_ANSWER_RESPONSE" + " =" + " " + '"' + '"' + " AND QN_REVIEW_MARK" + " =" + " " + '"' + "0" + '"' + " AND STUDENT_EMAILID =" + " " + studentIdLiteral;
        int remaining_count = mydb.getRowsCount(sqlremaining_count, context);
        quesRemaintxt.setText(remaining_count + "");

        String sqlmarkreview_count = "SELECT * FROM " + "TEST_QUESTION" + " WHERE " + "TEST_ID = " + testIdLiteral + " AND QN_REVIEW_MARK" + " = " + '"' + "1" + '"'
                + " AND STUDENT_EMAILID" + " = " + studentIdLiteral;
        int markreview_count = mydb.getRowsCount(sqlmarkreview_count, context);
        quesmarkreviewtxt.setText(markreview_count + "");


        String sqlattempted_count = "SELECT * FROM " + "TEST_QUESTION" + " WHERE " + "TEST_ID = " + testIdLiteral + " AND " + "STUDENT_ANSWER_RESPONSE" + " !=" + " " + '"' + '"' + " AND QN_REVIEW_MARK" + " =" + " " + '"' + "0" + '"' + " AND STUDENT_EMAILID" + " = " + studentIdLiteral;
        int attempted_count = mydb.getRowsCount(sqlattempted_count, context);
        quesattemptedtxt.setText(attempted_count + "");

        String sqlskipped_count = "SELECT * FROM " + "TEST_QUESTION" + " WHERE " + "TEST_ID = " + testIdLiteral + " AND " + "QN_TIME_TAKEN" + " !=" + " " + '"' + "0" + '"'
                + " AND " + "STUDENT_ANSWER_RESPONSE" + " =" + " " + '"' + '"' + " AND QN_REVIEW_MARK" + " =" + " " + '"' + "0" + '"' + " AND STUDENT_EMAILID" + " = " + studentIdLiteral;
        int skipped_count = mydb.getRowsCount(sqlskipped_count, context);
        quesskippedtxt.setText(skipped_count + "");

        // A fresh read keeps the grid colours in step with the counts just computed, since
        // CustomListAdapter applies the same four rules per row.
        ArrayList<QuestionObject> currentPageData = mydb.getAllTestData(str_batchid + "-" + str_testid, str_studentid, context);

        CustomListAdapter customListAdapter = new CustomListAdapter(this, currentPageData);
        reviewgridView.setAdapter(customListAdapter);

        reviewgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position doubles as the pager index because both come from the same
                // ordered rows.
                gotoquestionfromreviewclick(position);
                backfrom = "testpage";
            }
        });

    }

    // Jumps to a question from the grid or from the submit checks. Tapping the current question
    // returns early, so its leaving and entry times are not stamped again and its stopwatch is not
    // reset. The leaving time is stamped before the move because setquestionLeavingTime reads the
    // current pager item.
    public void gotoquestionfromreviewclick(int position) {
        int current_index = viewPager.getCurrentItem();
        if (current_index == position) {
            return;
        }
        if (respondToAll.equalsIgnoreCase("1")) {
            QuestionObject questionObject = questionObjectArrayList.get(current_index);
            QuestionObject question = mydb.getSingleTestData(questionObject.getQN_ID(), "", context, "Practical", questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID());
            String response = question.getSTUDENT_ANSWER_RESPONSE().trim();
            if (response.length() == 0 || response.equalsIgnoreCase("")) {
                Utils.showAlertDialog(TestPager_Practical.this, "Response Mandatory");
            } else {
                setquestionLeavingTime();
                setCurrentIteminPager(position);
            }
        } else {
            setquestionLeavingTime();
            setCurrentIteminPager(position);
        }
    }

    // Adds the stopwatch seconds to the stored QN_TIME_TAKEN of the current question: stored "40"
    // plus 15 seconds saves "55". It must run before the pager moves and before the stopwatch
    // resets; once stopUpdates has nulled the stopwatch, the call throws into the catch and adds
    // nothing.
    public void gettimeofparticularquestion() {
        try {
            Integer current_seconds = stopWatchTimer.getTotalTimeinSeconds();
            QuestionObject questionObject = questionObjectArrayList.get(viewPager.getCurrentItem());
            QuestionObject question = mydb.getSingleTestData(questionObject.getQN_ID(), "", context, "Practical", questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID());
            String timetaken = question.getQN_TIME_TAKEN().trim();
            int timetakeninsec = Integer.parseInt(timetaken) + current_seconds;
            String minute_seconds = String.valueOf(timetakeninsec);
            mydb.updateQuestionTimeTakenData(questionObject.getID_PRIMARY(), minute_seconds, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Moves one page forward or back. With 10 questions, "next" on index 9 only shows the
    // last-question toast, and "previous" on index 0 only shows the first-question toast; these
    // boundary returns skip the delayed re-enable, so each restores its buttons directly.
    public void changepage(String type) {
        int current_index = viewPager.getCurrentItem();
        if (type.equalsIgnoreCase("next")) {
            if (current_index >= questionObjectArrayList.size() - 1) {
                Toast.makeText(context, "This is the last question of test.", Toast.LENGTH_SHORT).show();
                img_previousbtn.setEnabled(true);
                img_nextbtn.setVisibility(View.INVISIBLE);
                img_previousbtn.setVisibility(View.VISIBLE);
                return;
            } else {
                // The response check reads the stored row rather than the page's view, so an
                // answer counts only once the page has written it to the database.
                if (respondToAll.equalsIgnoreCase("1")) {
                    QuestionObject questionObject = questionObjectArrayList.get(current_index);
                    QuestionObject question = mydb.getSingleTestData(questionObject.getQN_ID(), "", context, "Practical", questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID());
                    String response = question.getSTUDENT_ANSWER_RESPONSE().trim();
                    if (response.length() == 0 || response.equalsIgnoreCase("")) {
                        Utils.showAlertDialog(TestPager_Practical.this, "Response Mandatory");
                    } else {
                        setquestionLeavingTime();
                        setCurrentIteminPager(getItem(+1));
                    }
                } else {
                    setquestionLeavingTime();
                    setCurrentIteminPager(getItem(+1));
                }

            }
        } else if (type.equalsIgnoreCase("previous")) {
            if (current_index == 0) {
                Toast.makeText(context, "This is the first question of test.", Toast.LENGTH_SHORT).show();
                img_previousbtn.setVisibility(View.INVISIBLE);
                img_nextbtn.setVisibility(View.VISIBLE);
                img_nextbtn.setEnabled(true);
                return;
            } else {
                if (respondToAll.equalsIgnoreCase("1")) {
                    QuestionObject questionObject = questionObjectArrayList.get(current_index);
                    QuestionObject question = mydb.getSingleTestData(questionObject.getQN_ID(), "", context, "Practical", questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID());
                    String response = question.getSTUDENT_ANSWER_RESPONSE().trim();
                    if (response.length() == 0 || response.equalsIgnoreCase("")) {
                        Utils.showAlertDialog(TestPager_Practical.this, "Response Mandatory");
                    } else {
                        setquestionLeavingTime();
                        setCurrentIteminPager(getItem(-1));
                    }
                } else {
                    setquestionLeavingTime();
                    setCurrentIteminPager(getItem(-1));
                }
            }
        }
        // Re-enables both buttons 500 ms after any move or refused move; until then the click
        // listeners have them disabled and repeated taps are ignored.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img_previousbtn.setEnabled(true);
                img_nextbtn.setEnabled(true);
            }
        }, 500);
    }

    // Saves the 1-based serial and the remaining seconds, then posts every row's responses, times
    // and review marks. Responses and times are quoted and then each quote is escaped, reviews are
    // not: responses "A" and "", times "12" and "0", marks "0" and "1" give [null,\"A\",\"\"],
    // [\"12\",\"0\"] and [null,0,1]. The responses and reviews arrays start with null, the times
    // array does not.
    public void updateTestDataforsyncing() {
        try {
            String serial_no = String.valueOf(viewPager.getCurrentItem() + 1);
            // Once stopUpdates has nulled countdownTimer this throws into the catch and nothing is
            // saved or sent, which is why every caller syncs before stopping the timers.
            String timeRemaining = String.valueOf(countdownTimer.getRemainingTimeinSeconds());
            mydb.updateTestLeaveTimeAndSerialNo(str_batchid + "-" + str_testid, timeRemaining, serial_no, str_studentid, context);

            ArrayList<QuestionObject> testData = mydb.getAllTestData(str_batchid + "-" + str_testid, str_studentid, context);
            if (testData.size() > 0) {

                ArrayList<String> responses = new ArrayList<String>();
                ArrayList<String> timings = new ArrayList<String>();
                ArrayList<String> reviews = new ArrayList<String>();

                for (int i = 0; i < testData.size(); i++) {
                    QuestionObject questionObject = testData.get(i);
                    String quesresponse = "\"" + questionObject.getSTUDENT_ANSWER_RESPONSE() + "\"";
                    responses.add(quesresponse);

                    String questime = "\"" + questionObject.getQN_TIME_TAKEN() + "\"";
                    timings.add(questime);

                    String review = questionObject.getQN_REVIEW_MARK();
                    reviews.add(review);
                }

                String final_response = "[null," + TextUtils.join(",", responses) + "]";
                String final_timings = "[" + TextUtils.join(",", timings) + "]";
                String final_reviews = "[null," + TextUtils.join(",", reviews) + "]";
                // Escape the quotes so that it is a proper json string
                final_response = final_response.replaceAll("\"", "\\\\\"");
                final_timings = final_timings.replaceAll("\"", "\\\\\"");

                // Before submission each sync marks the test "Incomplete"; afterwards the status
                // is left for EndTest to set to "Completed".
                if (!istestsubmitted) {
                    mydb.updateTestStatus(str_batchid + "-" + str_testid, "Incomplete", str_studentid, "", "", "", context);
                }
                String functionName = "updateTestData";
                String data = "\"testId\":\"" + str_testid + "\"," +
                        "\"studentId\":\"" + str_studentid + "\", " +
                        "\"serialNo\":\"" + serial_no + "\"," +
                        "\"currentTime\":\"" + timeRemaining + "\"," +
                        "\"responses\":\"" + final_response + "\"," +
                        "\"times\":\"" + final_timings + "\"," +
                        "\"reviews\":\"" + final_reviews + "\"";
                String requestString = Utils.getRequestDataString(functionName, AppPreferenceManager.getInstance(context).getString("macAddress", ""), "", data);
                callupdateTestData(requestString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends the sync request asynchronously; the same callback serves the periodic syncs, whose
    // replies are ignored unless istestsubmitted is set. For a submitted test, a "success" reply
    // stops any recording and goes on to the activity log, while a network failure or no
    // connection opens the feedback dialog directly with an empty start time. A null body or
    // another result ends the chain.
    private void callupdateTestData(String requestString) {
        if (Utils.networkAvailable(context)) {
            NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).updateTestData(requestString).enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String JsonResponse = response.body();
                    if (JsonResponse != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(JsonResponse);
                            String results = jsonObject.getString("result").trim();
                            if (results.equalsIgnoreCase("success")) {
                                if (istestsubmitted) {
                                    if (recording) {
                                        // surfaceDestroyed is called directly to stop and release
                                        // the recorder, and stopUpdatesforvideo stops the
                                        // on-screen video countdown.
                                        surfaceDestroyed(holder);
                                        stopUpdatesforvideo();
                                    }
                                    activitylog();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    dismissProgressDialog();
                    if (istestsubmitted) {
                        iscomefromendtest = true;
                        showFeedbackDialog("");
                    }
                }
            });
        } else {
            dismissProgressDialog();
            if (istestsubmitted) {
                iscomefromendtest = true;
                showFeedbackDialog("");
            }
        }
    }

    // Builds the entry and leaving time arrays, each starting with null and holding one
    // pipe-joined string per question, and posts them with the assessor id. The start time passed
    // on is the TEST_START_TIME of the last row read.
    private void activitylog() {
        try {
            ArrayList<QuestionObject> testData = mydb.getAllTestData(str_batchid + "-" + str_testid, str_studentid, context);
            if (testData.size() > 0) {
                ArrayList<String> entrytime = new ArrayList<String>();
                ArrayList<String> leavingtime = new ArrayList<String>();
                String starttime = "";
                for (int i = 0; i < testData.size(); i++) {
                    QuestionObject questionObject = testData.get(i);
                    String entry_time = "\"" + questionObject.getENTRY_TIME() + "\"";
                    String leaving_time = "\"" + questionObject.getLEAVING_TIME() + "\"";
                    starttime = questionObject.getTEST_START_TIME();
                    entrytime.add(entry_time);
                    leavingtime.add(leaving_time);
                }
                String final_entrytime = "[null," + TextUtils.join(",", entrytime) + "]";
                String final_leavingtime = "[null," + TextUtils.join(",", leavingtime) + "]";
                // Escape the quotes so that it is a proper json string
                final_entrytime = final_entrytime.replaceAll("\"", "\\\\\"");
                final_leavingtime = final_leavingtime.replaceAll("\"", "\\\\\"");
                String functionName = "insertAssessorActivityLog";
                // The testId here comes from the test JSON, while the sync request uses the
                // str_testid preference value.
                String data = "\"testId\":\"" + testObj.getPractical().getTest_information().getData().getTEST_ID() + "\"," +
                        "\"studentId\":\"" + str_studentid + "\", " +
                        "\"AssessorId\":\"" + AppPreferenceManager.getInstance(context).getString("ACCESSOR_ID", "") + "\", " +
                        "\"entryTime\":\"" + final_entrytime + "\"," +
                        "\"leavingTime\":\"" + final_leavingtime + "\"";
                String requestString = Utils.getRequestDataString(functionName, AppPreferenceManager.getInstance(context).getString("macAddress", ""), "", data);
                updateActivityLog(requestString, starttime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Network failure and no connection still open the feedback dialog with the start time; only a
    // received reply whose result is not "success", or one that cannot be parsed, stops the flow
    // here.
    private void updateActivityLog(String requestString, String starttime) {
        if (Utils.networkAvailable(context)) {
            NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).updateTestData(requestString).enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String JsonResponse = response.body();
                    if (JsonResponse != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(JsonResponse);
                            String results = jsonObject.getString("result").trim();
                            if (results.equalsIgnoreCase("success")) {
                                showFeedbackDialog(starttime);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    dismissProgressDialog();
                    showFeedbackDialog(starttime);
                }
            });
        } else {
            dismissProgressDialog();
            showFeedbackDialog(starttime);
        }
    }

    // Opens a dialog that cannot be cancelled and that accepts only a non-blank comment, then
    // passes the trimmed comment and the start time to EndTest. The start time is empty when the
    // activity log step was skipped.
    private void showFeedbackDialog(String starttime) {
        Dialog comment_dialog = new Dialog(context);
        comment_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        comment_dialog.setContentView(R.layout.add_comment_for_student);
        comment_dialog.setCancelable(false);

        Button submit = (Button) comment_dialog.findViewById(R.id.submit);
        final TextInputLayout comments = comment_dialog.findViewById(R.id.comments);
        comments.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the error as soon as the field holds non-blank text, so it does not
                // linger after the student starts typing.
                if (!TextUtils.isEmpty(comments.getEditText().getText().toString().trim())) {
                    comments.setErrorEnabled(false);
                    comments.setError(null);
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (TextUtils.isEmpty(comments.getEditText().getText().toString().trim())) {
                    comments.setErrorEnabled(true);
                    comments.setError("Comments is Required!");
                } else {
                    comment_dialog.dismiss();
                    comment_dialog.cancel();
                    EndTest(comments.getEditText().getText().toString().trim(), starttime);

                }
            }
        });
        comment_dialog.show();
        comment_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

    }

    // Marks the test "Completed" locally with the comment, GPS and current time before any network
    // call, so the result is kept even offline; without a connection only the thank-you dialog
    // follows, and its OK button closes the screen.
    private void EndTest(String comment, String starttime) {
        Calendar c = Calendar.getInstance();
        mydb.updateTestStatus(str_batchid + "-" + str_testid, "Completed", str_studentid, comment, str_gps, dateFormat.format(c.getTime()), context);
        if (Utils.networkAvailable(context)) {
            EndTestsubmit(comment, starttime);
        } else {
            call_TestSubmitAlert();

        }
    }

    // Builds the final save request; the comment goes through JSONObject.quote, which adds the
    // surrounding quotes and escapes inner ones, so the comment He said "ok" becomes "He said
    // \"ok\"". The other fields are inserted as they are.
    public void EndTestsubmit(String comment_text, String starttime) {
        try {
            Calendar c = Calendar.getInstance();
            String functionName = "saveTestDataforPracticle";
            String data = "\"testId\":\"" + testObj.getPractical().getTest_information().getData().getTEST_ID() + "\"," +
                    "\"studentId\":\"" + str_studentid + "\"," +
                    "\"comment\":" + JSONObject.quote(comment_text) + " , " +
                    "\"startTime\":\"" + starttime + "\", " +
                    "\"assessorId\":\"" + AppPreferenceManager.getInstance(context).getString("ACCESSOR_ID", "") + "\",  " +
                    "\"endTime\":\"" + simpleDateFormat.format(c.getTime()) + "\"," +
                    "\"geoLocation\":\"" + str_gps + "\"";
            String requestString = Utils.getRequestDataString(functionName, AppPreferenceManager.getInstance(context).getString("macAddress", ""), "", data);
            callEndTest(requestString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // On a "success" reply, removes the local rows, records the sync, sets the "testsubmitornot"
    // and "directtocompleted" flags and starts one upload for each media file present. A network
    // failure only dismisses the progress dialog.
    private void callEndTest(String requestString) {
        if (Utils.networkAvailable(context)) {
            NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).saveTestData(requestString).enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String Jsonresponse = response.body();
                    if (Jsonresponse != null) {
                        try {
                            JSONObject JsonObject = new JSONObject(Jsonresponse);
                            String result = JsonObject.getString("result").trim();
                            if (result.equalsIgnoreCase("success")) {

                                mydb.deleteAllTestData(str_batchid + "-" + str_testid, str_studentid, context);
                                mydb.TestSyncStatus(str_batchid + "-" + str_testid, str_studentid, context);
                                dismissProgressDialog();
                                AppPreferenceManager.getInstance(context).saveString("testsubmitornot", "1");
                                AppPreferenceManager.getInstance(context).saveString("directtocompleted", "1");
                                // Set before the uploads so that leaving the screen from here on
                                // skips onPause's save path, which would otherwise find no local
                                // rows after the delete above.
                                iscomefromendtest = true;
                                if (Utils.networkAvailable(context)) {
                                    // Each file found gets its own AsyncSender with the parameters
                                    // file name, test id, student id and type; AsyncTask.execute
                                    // runs them one after another on the default serial executor.
                                    if (getOutputMediaFile("Id" + "_" + str_testid + "_" + str_studentid + ".jpg").exists()) {
                                        new AsyncSender().execute(new String[]{"Id" + "_" + str_testid + "_" + str_studentid + ".jpg", str_testid, str_studentid, "IdImage"});
                                    }
                                    if (getOutputMediaFile("Profile" + "_" + str_testid + "_" + str_studentid + ".jpg").exists()) {
                                        new AsyncSender().execute(new String[]{"Profile" + "_" + str_testid + "_" + str_studentid + ".jpg", str_testid, str_studentid, "ProfileImage"});
                                    }
                                    if (getOutputMediaFile("vid" + "_" + str_testid + "_" + str_studentid + ".mp4").exists()) {
                                        new AsyncSender().execute(new String[]{"vid" + "_" + str_testid + "_" + str_studentid + ".mp4", str_testid, str_studentid, "vid"});
                                    } else {
                                        // With no video file, the "vid" upload never runs, so this
                                        // marker lets an image upload show the thank-you dialog
                                        // instead.
                                        str_videoStatus = "NotClicked";
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    dismissProgressDialog();
                    t.printStackTrace();
                }
            });
        }
    }

    // Shows a dialog that cannot be dismissed by back or outside taps; its OK button finishes the
    // activity and then stores "updatetest" as "1".
    private void call_TestSubmitAlert() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(TestPager_Practical.this);
        builder1.setCancelable(false);
        builder1.setTitle(null);
        builder1.setMessage("Thank you for submit your Test.");
        builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog1, int id) {
                dialog1.dismiss();
                dialog1.cancel();
                finish();
                AppPreferenceManager.getInstance(context).saveString("updatetest", "1");

            }
        });

        AlertDialog d = builder1.create();
        d.show();

        builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }

    // Uploads one media file in the background. The type in the fourth parameter decides the
    // follow-up: "IdImage" and "ProfileImage" mark the image as sent in the database, "vid" shows
    // the thank-you dialog.
    @SuppressLint("StaticFieldLeak")
    private final class AsyncSender extends AsyncTask<String, Void, String> {
        String str_testid = "";
        String str_studentid = "";
        String image_type = "";

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Saving Media File");
            progressDialog.setMessage("Please wait, Media File is Saving");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // Any exception leaves the empty string as the result, which does not match "Success",
            // so nothing is recorded for that file.
            String responce = "";
            try {
                str_testid = params[1];
                str_studentid = params[2];
                image_type = params[3];
                responce = Upload_Data.doFileUpload(params[0]);
                Thread.sleep(500);

            } catch (Exception e) {

                System.out.println("error" + e);

            }

            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
            if (result.equalsIgnoreCase("Success")) {
                if (image_type.equalsIgnoreCase("IdImage") || image_type.equalsIgnoreCase("ProfileImage")) {
                    mydb.updateImagesData(str_testid, str_studentid, image_type, context);
                } else if (image_type.equalsIgnoreCase("vid")) {
                    call_TestSubmitAlert();
                }
                // Handles the no-video case: the first upload that ends with "Success" while the
                // marker is set shows the thank-you dialog.
                if (str_videoStatus.equalsIgnoreCase("NotClicked")) {
                    // Shown once, by the first upload that ends.
                    str_videoStatus = "";
                    call_TestSubmitAlert();
                }
            }
        }
    }

    // Returns a file in a fixed folder under the public Pictures directory, creating the folder
    // first and returning null when it cannot be made. Test "7" and student "S1" give vid_7_S1.mp4
    // for the video, the same name initRecorder writes to.
    private File getOutputMediaFile(String fileName) {
        String photoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/NSDC_EESKILL/";
        File mediaStorageDir = new File(photoPath);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        return new File(mediaStorageDir.getPath() + File.separator + fileName);
    }

    // Gives the preview an oval outline that fills the view's bounds; with setClipToOutline a
    // square view appears as a circle.
    private class CircleOutlineProvider extends ViewOutlineProvider {

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        }
    }

    // Creates and configures a new recorder, shows the preview clipped to a circle above the other
    // views, and registers for surface events. Recording starts only in surfaceCreated; the
    // surface is created on a later layout pass, so registering the callback at the end here still
    // catches it.
    private void Start_Video() {
        recorder = new MediaRecorder();
        initRecorder();
        mOutlineProviderCircle = new
                CircleOutlineProvider();

        mElevationStep = getResources()
                .getDimensionPixelSize(R.dimen.elevation_step);

        cameraView.setVisibility(View.VISIBLE);

        cameraView.setOutlineProvider(mOutlineProviderCircle);

        cameraView.setClipToOutline(true);

        cameraView.setElevation(mElevationStep);

        cameraView.bringToFront();
        holder = cameraView.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Puts the play button into its pause state, so the next tap on it pauses the recording.
        str_menuclick_type = "play";
        play.setImageDrawable(getDrawable(R.drawable.ic_pause_circle_outline_black_24dp));
    }

    // Stops only the on-screen video countdown; the recorder itself is paused or stopped
    // elsewhere.
    private void stopUpdatesforvideo() {
        try {
            if (countdownvideoTimer != null) {
                countdownvideoTimer.stop();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Cancels the periodic sync and stops both test timers, then nulls them; later calls to
    // gettimeofparticularquestion, updateTestDataforsyncing or setCurrentIteminPager then throw,
    // and the first two catch it.
    private void stopUpdates() {
        try {
            if (syncdatatimer != null) {
                syncdatatimer.cancel();
                syncdatatimer.purge();
                syncdatatimer = null;
            }
            if (countdownTimer != null) {
                countdownTimer.stop();
                countdownTimer = null;
            }
            if (stopWatchTimer != null) {
                stopWatchTimer.stop();
                stopWatchTimer = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // MediaRecorder needs this order: the sources before setProfile, which sets the output format
    // and encoders, and the output file after the format; prepare comes later in prepareRecorder.
    // The file name matches the one callEndTest looks for when uploading.
    private void initRecorder() {
        String photoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/NSDC_EESKILL/";
        String outputFile = "vid" + "_" + str_testid + "_" + str_studentid + ".mp4";
        File mediaStorageDir = new File(photoPath);
        mediaStorageDir.mkdirs();
        recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        recorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        File mOutputFile = new File(photoPath + File.separator + outputFile);
        CamcorderProfile camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        recorder.setProfile(camcorderProfile);
        recorder.setOutputFile(mOutputFile.getAbsolutePath());
    }

    // The preview display must be set before prepare. The recording flag is set only after start
    // succeeds, so a failed start leaves it false and the record button can try again with a new
    // recorder.
    private void prepareRecorder() {
        recorder.setPreviewDisplay(holder.getSurface());

        try {
            recorder.prepare();
            recorder.start();
            recording = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        prepareRecorder();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    // Called by the system and directly by onPause and the sync callback. stop is called only
    // after a successful start, since stopping a recorder that never started throws; release
    // always runs, so a later recording needs the new recorder that Start_Video creates.
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (recording) {
            recorder.stop();
            recording = false;
        }
        recorder.release();
    }

    // Runs the submission sequence on the main thread when the test countdown ends. It uses
    // stopUpdatesAutoTimeOver, which leaves the finished countdown object in place instead of
    // stopping and nulling it.
    @Override
    public void onCountdownFinish() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                istestsubmitted = true;
                showProgressDialog();
                gettimeofparticularquestion();
                setquestionLeavingTime();
                updateTestDataforsyncing();
                stopUpdatesAutoTimeOver();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Unless the end-of-test flow has started, any pause banks the current question's time, saves
    // and posts progress, stops recording and timers, stores "practicalstatus" as "1" and returns
    // to Student_Test_Activity. Reopening the test later resumes from the stored question and
    // remaining time through getQuestionsFromDB.
    @Override
    public void onPause() {
        super.onPause();
        if (!iscomefromendtest) {
            if (recording) {
                surfaceDestroyed(holder);
                stopUpdatesforvideo();
            }
            gettimeofparticularquestion();
            updateTestDataforsyncing();
            stopUpdates();
            AppPreferenceManager.getInstance(context).saveString("practicalstatus", "1");
            gotoActivityAndClearTop(Student_Test_Activity.class);
            finish();
        }
    }

    // Every move goes through this order: bank the stopwatch for the question being left while it
    // is still current, stop the timers, move, sync the review checkbox and button visibility,
    // restart the countdown, reset and restart the stopwatch, then stamp the entry time of the new
    // current question and refresh the counts. With 5 questions, index 4 hides next and shows
    // submit, and index 0 hides previous.
    public void setCurrentIteminPager(int current_index) {
        gettimeofparticularquestion();
        countdownTimer.stop();
        stopWatchTimer.stop();
        viewPager.setCurrentItem(current_index, false);
        checkmarkorunmarkreview(viewPager.getCurrentItem());
        if (current_index >= questionObjectArrayList.size() - 1) {
            img_nextbtn.setVisibility(View.INVISIBLE);
        } else {
            img_nextbtn.setVisibility(View.VISIBLE);
        }

        if (current_index == 0) {
            img_previousbtn.setVisibility(View.INVISIBLE);
        } else {
            img_previousbtn.setVisibility(View.VISIBLE);
        }
        countdownTimer.start();
        stopWatchTimer.reset();
        stopWatchTimer.start();
        setquestionEntryTime();
        showReveiw_layout();
        if (current_index == (questionObjectArrayList.size() - 1)) {
            submittesttxt.setVisibility(View.VISIBLE);
        } else {
            submittesttxt.setVisibility(View.INVISIBLE);
        }
    }

    // Sets the review checkbox from the stored mark; a null mark, or one other than "0" or "1",
    // leaves the checkbox as it was.
    public void checkmarkorunmarkreview(int current_question) {
        QuestionObject questionObject = questionObjectArrayList.get(current_question);
        QuestionObject question = mydb.getSingleTestData(questionObject.getQN_ID(), "", context, "Practical", questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID());
        if (question.getQN_REVIEW_MARK() != null) {
            String review_mark = question.getQN_REVIEW_MARK().trim();
            if (review_mark.equalsIgnoreCase("0")) {
                img_checkbtn.setChecked(false);
            } else if (review_mark.equalsIgnoreCase("1")) {
                img_checkbtn.setChecked(true);
            }
        }
    }

    // Appends the current time of day to the question's stored entry times, joined by "|": visits
    // at 10:02:05 and 10:07:40 give "10:02:05|10:07:40". Only the time of day is kept, not the
    // date. setquestionLeavingTime builds the matching list the same way.
    public void setquestionEntryTime() {
        String id = questionObjectArrayList.get(viewPager.getCurrentItem()).getID_PRIMARY().trim();
        Calendar c = Calendar.getInstance();
        String currentTimestr = new SimpleDateFormat("HH:mm:ss", Locale.US).format(c.getTime());
        String entrytime = mydb.getEntryTime(id, context);
        if (!TextUtils.isEmpty(entrytime)) {
            entrytime = entrytime + "|" + currentTimestr;
        } else {
            entrytime = currentTimestr;
        }
        mydb.updateQuestionEntryTimeData(id, entrytime, context);
    }

    public void setquestionLeavingTime() {
        String id = questionObjectArrayList.get(viewPager.getCurrentItem()).getID_PRIMARY().trim();
        Calendar c = Calendar.getInstance();
        String currentTimestr = new SimpleDateFormat("HH:mm:ss", Locale.US).format(c.getTime());
        String leavingtime = mydb.getLeavingTime(id, context);
        if (!TextUtils.isEmpty(leavingtime)) {
            leavingtime = leavingtime + "|" + currentTimestr;
        } else {
            leavingtime = currentTimestr;
        }
        mydb.updateQuestionLeavingTimeData(id, leavingtime, context);
    }

    // Seeds the local tables from testObj: it deletes this test's rows from both tables, inserts
    // the English rows and, when the language is not English, the Hindi rows, logs the sync entry
    // and reloads through getQuestionsFromDB. A null in any field that is trimmed without a check
    // throws into the outer catch, and rows inserted before that point stay.
    public void getQuestions() {
        if (testObj.getResult().equalsIgnoreCase("Success")) {
            showProgressDialog();
            Calendar c = Calendar.getInstance();
            questionObjectArrayList.clear();
            questionObjectArrayList_hindi.clear();
            mydb.deleteAllTestData(str_batchid + "-" + str_testid, str_studentid, context);
            mydb.deleteAllTestData_Hindi(str_batchid + "-" + str_testid, str_studentid, context);
            try {
                ArrayList<PracticalTheoryTestPojo.Practical.Json_Data> jsonDataList = new ArrayList<>();
                ArrayList<PracticalTheoryTestPojo.Practical.Json_Data> jsonDataList_hindi = new ArrayList<>();
                if (language.trim().equalsIgnoreCase("English")) {
                    jsonDataList = testObj.getPractical().getJson_english().getData();
                } else {
                    jsonDataList = testObj.getPractical().getJson_english().getData();
                    jsonDataList_hindi = testObj.getPractical().getJson_hindi().getData();
                }
                if (jsonDataList != null && !jsonDataList.isEmpty()) {
                    for (int i = 0; i < jsonDataList.size(); i++) {
                        String TESTID = "";
                        String QN_ID = "";
                        String QUESTION_TEXT = "";
                        String OPT1 = "";
                        String OPT2 = "";
                        String OPT3 = "";
                        String OPT4 = "";
                        String OPT5 = "";
                        String OPT6 = "";
                        String OPT7 = "";
                        String OPT8 = "";
                        String CORRECT_ANSWER = "";
                        String ESSAY_ID = "";
                        String SUBJECT_NAME = "";
                        String QUESTION_TYPE = "";
                        String RIGHT_MARKS = "";
                        String WRONG_MARKS = "";
                        String EASSY_DETAILS = "";
                        String ASSESSOR_REMARKS = "";
                        String OPTB1 = "";
                        String OPTB2 = "";
                        String OPTB3 = "";
                        String OPTB4 = "";
                        String OPTB5 = "";
                        String OPTB6 = "";
                        String OPTB7 = "";
                        String OPTB8 = "";
                        String TOPIC_ID = "";

                        // The same batch-test key used by every other DBHelper call, so
                        // getQuestionsFromDB finds these rows on reload.
                        TESTID = str_batchid + "-" + str_testid.trim();
                        if (!TextUtils.isEmpty(jsonDataList.get(i).getQN_ID())) {
                            QN_ID = jsonDataList.get(i).getQN_ID().trim();
                        }
                        QUESTION_TEXT = jsonDataList.get(i).getQUESTION_TEXT().trim();
                        OPT1 = jsonDataList.get(i).getOPT1().trim();
                        OPT2 = jsonDataList.get(i).getOPT2().trim();
                        OPT3 = jsonDataList.get(i).getOPT3().trim();
                        OPT4 = jsonDataList.get(i).getOPT4().trim();
                        OPT5 = jsonDataList.get(i).getOPT5().trim();
                        OPT6 = jsonDataList.get(i).getOPT6().trim();
                        OPT7 = jsonDataList.get(i).getOPT7().trim();
                        OPT8 = jsonDataList.get(i).getOPT8().trim();

                        // Optional fields are kept as empty strings when missing; only these,
                        // QN_ID, the OPTB fields and TOPIC_ID are checked for blank values.
                        if (!TextUtils.isEmpty(jsonDataList.get(i).getCORRECT_ANSWER())) {
                            CORRECT_ANSWER = jsonDataList.get(i).getCORRECT_ANSWER().trim();
                        }

                        if (!TextUtils.isEmpty(jsonDataList.get(i).getESSAY_ID())) {
                            ESSAY_ID = jsonDataList.get(i).getESSAY_ID().trim();
                        }
                        SUBJECT_NAME = jsonDataList.get(i).getSUBJECT_NAME().trim();
                        QUESTION_TYPE = jsonDataList.get(i).getQUESTION_TYPE().trim();
                        RIGHT_MARKS = jsonDataList.get(i).getRIGHT_MARKS().trim();
                        WRONG_MARKS = jsonDataList.get(i).getWRONG_MARKS().trim();
                        // for essay question
                        if (!TextUtils.isEmpty(jsonDataList.get(i).getEASSY_DETAILS())) {
                            EASSY_DETAILS = jsonDataList.get(i).getEASSY_DETAILS().trim();
                        }
                        OPTB1 = "";
                        OPTB2 = "";
                        OPTB3 = "";
                        OPTB4 = "";
                        OPTB5 = "";
                        OPTB6 = "";
                        OPTB7 = "";
                        OPTB8 = "";
                        // for fill in the blanks type
                        if (!TextUtils.isEmpty(jsonDataList.get(i).getOPTB1()) || jsonDataList.get(i).getOPTB1() != null) {
                            OPTB1 = jsonDataList.get(i).getOPTB1().trim();
                        }
                        if (!TextUtils.isEmpty(jsonDataList.get(i).getOPTB2())) {
                            OPTB2 = jsonDataList.get(i).getOPTB2().trim();
                        }
                        if (!TextUtils.isEmpty(jsonDataList.get(i).getOPTB3())) {
                            OPTB3 = jsonDataList.get(i).getOPTB3().trim();
                        }
                        if (!TextUtils.isEmpty(jsonDataList.get(i).getOPTB4())) {
                            OPTB4 = jsonDataList.get(i).getOPTB4().trim();
                        }
                        if (!TextUtils.isEmpty(jsonDataList.get(i).getOPTB5())) {
                            OPTB5 = jsonDataList.get(i).getOPTB5().trim();
                        }
                        if (!TextUtils.isEmpty(jsonDataList.get(i).getOPTB6())) {
                            OPTB6 = jsonDataList.get(i).getOPTB6().trim();
                        }
                        if (!TextUtils.isEmpty(jsonDataList.get(i).getOPTB7())) {
                            OPTB7 = jsonDataList.get(i).getOPTB7().trim();
                        }
                        if (!TextUtils.isEmpty(jsonDataList.get(i).getOPTB8())) {
                            OPTB8 = jsonDataList.get(i).getOPTB8().trim();
                        }
                        if (!TextUtils.isEmpty(jsonDataList.get(i).getTOPIC_ID())) {
                            TOPIC_ID = jsonDataList.get(i).getTOPIC_ID().trim();
                        }

                        // All rows of one seeding share the same timestamp from dateFormat and the
                        // "Practical" type, which is the type getSingleTestData is later queried
                        // with.
                        mydb.insertTestData(TESTID, QN_ID, QUESTION_TEXT, OPT1, OPT2, OPT3, OPT4, OPT5, OPT6, OPT7, OPT8,
                                CORRECT_ANSWER, ESSAY_ID, SUBJECT_NAME, QUESTION_TYPE, RIGHT_MARKS, WRONG_MARKS, EASSY_DETAILS, ASSESSOR_REMARKS, OPTB1, OPTB2, OPTB3, OPTB4, OPTB5, OPTB6, OPTB7, OPTB8, "0", "0", str_studentid, "", "", "", "1", dateFormat.format(c.getTime()), "", "", context, "Practical", "x", TOPIC_ID, str_batchid);
                    }
                    // The Hindi list stays the empty list created above when the language is
                    // English, so this loop is skipped.
                    if (!jsonDataList_hindi.isEmpty()) {
                        for (int i = 0; i < jsonDataList_hindi.size(); i++) {
                            String TESTID = "";
                            String QN_ID = "";
                            String QUESTION_TEXT = "";
                            String OPT1 = "";
                            String OPT2 = "";
                            String OPT3 = "";
                            String OPT4 = "";
                            String OPT5 = "";
                            String OPT6 = "";
                            String OPT7 = "";
                            String OPT8 = "";
                            String CORRECT_ANSWER = "";
                            String ESSAY_ID = "";
                            String SUBJECT_NAME = "";
                            String QUESTION_TYPE = "";
                            String RIGHT_MARKS = "";
                            String WRONG_MARKS = "";
                            String EASSY_DETAILS = "";
                            String ASSESSOR_REMARKS = "";
                            String OPTB1 = "";
                            String OPTB2 = "";
                            String OPTB3 = "";
                            String OPTB4 = "";
                            String OPTB5 = "";
                            String OPTB6 = "";
                            String OPTB7 = "";
                            String OPTB8 = "";
                            String TOPIC_ID = "";

                            TESTID = str_batchid + "-" + str_testid.trim();
                            if (!TextUtils.isEmpty(jsonDataList_hindi.get(i).getQN_ID())) {
                                QN_ID = jsonDataList_hindi.get(i).getQN_ID().trim();
                            }
                            QUESTION_TEXT = jsonDataList_hindi.get(i).getQUESTION_TEXT().trim();
                            OPT1 = jsonDataList_hindi.get(i).getOPT1().trim();
                            OPT2 = jsonDataList_hindi.get(i).getOPT2().trim();
                            OPT3 = jsonDataList_hindi.get(i).getOPT3().trim();
                            OPT4 = jsonDataList_hindi.get(i).getOPT4().trim();
                            OPT5 = jsonDataList_hindi.get(i).getOPT5().trim();
                            OPT6 = jsonDataList_hindi.get(i).getOPT6().trim();
                            OPT7 = jsonDataList_hindi.get(i).getOPT7().trim();
                            OPT8 = jsonDataList_hindi.get(i).getOPT8().trim();

                            if (!TextUtils.isEmpty(jsonDataList_hindi.get(i).getCORRECT_ANSWER())) {
                                CORRECT_ANSWER = jsonDataList_hindi.get(i).getCORRECT_ANSWER().trim();
                            }

                            if (!TextUtils.isEmpty(jsonDataList_hindi.get(i).getESSAY_ID())) {
                                ESSAY_ID = jsonDataList_hindi.get(i).getESSAY_ID().trim();
                            }
                            // for essay question
                            if (!TextUtils.isEmpty(jsonDataList_hindi.get(i).getEASSY_DETAILS())) {
                                EASSY_DETAILS = jsonDataList_hindi.get(i).getEASSY_DETAILS().trim();
                            }
                            SUBJECT_NAME = jsonDataList_hindi.get(i).getSUBJECT_NAME().trim();
                            QUESTION_TYPE = jsonDataList_hindi.get(i).getQUESTION_TYPE().trim();
                            RIGHT_MARKS = jsonDataList_hindi.get(i).getRIGHT_MARKS().trim();
                            WRONG_MARKS = jsonDataList_hindi.get(i).getWRONG_MARKS().trim();
                            OPTB1 = "";
                            OPTB2 = "";
                            OPTB3 = "";
                            OPTB4 = "";
                            OPTB5 = "";
                            OPTB6 = "";
                            OPTB7 = "";
                            OPTB8 = "";
                            // for fill in the blanks type
                            if (!TextUtils.isEmpty(jsonDataList_hindi.get(i).getOPTB1())) {
                                OPTB1 = jsonDataList_hindi.get(i).getOPTB1().trim();
                            }
                            if (!TextUtils.isEmpty(jsonDataList_hindi.get(i).getOPTB2())) {
                                OPTB2 = jsonDataList_hindi.get(i).getOPTB2().trim();
                            }
                            if (!TextUtils.isEmpty(jsonDataList_hindi.get(i).getOPTB3())) {
                                OPTB3 = jsonDataList_hindi.get(i).getOPTB3().trim();
                            }
                            if (!TextUtils.isEmpty(jsonDataList_hindi.get(i).getOPTB4())) {
                                OPTB4 = jsonDataList_hindi.get(i).getOPTB4().trim();
                            }
                            if (!TextUtils.isEmpty(jsonDataList_hindi.get(i).getOPTB5())) {
                                OPTB5 = jsonDataList_hindi.get(i).getOPTB5().trim();
                            }
                            if (!TextUtils.isEmpty(jsonDataList_hindi.get(i).getOPTB6())) {
                                OPTB6 = jsonDataList_hindi.get(i).getOPTB6().trim();
                            }
                            if (!TextUtils.isEmpty(jsonDataList_hindi.get(i).getOPTB7())) {
                                OPTB7 = jsonDataList_hindi.get(i).getOPTB7().trim();
                            }
                            if (!TextUtils.isEmpty(jsonDataList_hindi.get(i).getOPTB8())) {
                                OPTB8 = jsonDataList_hindi.get(i).getOPTB8().trim();
                            }
                            if (!TextUtils.isEmpty(jsonDataList_hindi.get(i).getTOPIC_ID())) {
                                TOPIC_ID = jsonDataList_hindi.get(i).getTOPIC_ID().trim();
                            }

                            mydb.insertTestData_Hindi(TESTID, QN_ID, QUESTION_TEXT, OPT1, OPT2, OPT3, OPT4, OPT5, OPT6, OPT7, OPT8,
                                    CORRECT_ANSWER, ESSAY_ID, SUBJECT_NAME, QUESTION_TYPE, RIGHT_MARKS, WRONG_MARKS, EASSY_DETAILS, ASSESSOR_REMARKS, OPTB1, OPTB2, OPTB3, OPTB4, OPTB5, OPTB6, OPTB7, OPTB8, "0", "0", str_studentid, "", "", "", "1", dateFormat.format(c.getTime()), "", "", context, "Practical", "x", TOPIC_ID, str_batchid);

                        }
                    }
                    // The progress dialog is dismissed before the reload because drawQuestionsView
                    // shows its own.
                    mydb.insertTestSyncLog(str_batchid + "-" + str_testid, str_studentid, context);
                    dismissProgressDialog();
                    getQuestionsFromDB();
                } else {
                    // Set so that finishing from the dialog below skips onPause's save path, which
                    // would otherwise run against a pager that was never drawn.
                    iscomefromendtest = true;
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(TestPager_Practical.this);
                    builder1.setMessage("No Test Data Found! Please Contact Your Accessor!!");
                    builder1.setPositiveButton(
                            "Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                    AlertDialog d = builder1.create();
                    d.show();

                }

            } catch (Exception e) {
                dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            // Marks the flow as ended so that leaving the screen does not run onPause's save path
            // for a test that failed to load.
            iscomefromendtest = true;
            Toast.makeText(TestPager_Practical.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
        }
    }

    // Cancels the periodic sync and stops the stopwatch, like stopUpdates, but leaves
    // countdownTimer neither stopped nor nulled.
    private void stopUpdatesAutoTimeOver() {
        try {
            if (syncdatatimer != null) {
                syncdatatimer.cancel();
                syncdatatimer.purge();
                syncdatatimer = null;
            }
            if (stopWatchTimer != null) {
                stopWatchTimer.stop();
                stopWatchTimer = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Any dialog already open is dismissed first, so the single dialog field always refers to the
    // one being shown; it cannot be cancelled by the user.
    @Override
    public void showProgressDialog() {
        try {
            dismissProgressDialog();
            dialog = new Dialog(this, R.style.TransparentDialog);
            View v = (LayoutInflater.from(context).inflate(R.layout.layout_custom_progress_dialog, null));
            dialog.setContentView(v);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
    }

    // Does nothing when no dialog was created or it is already hidden.
    @Override
    public void dismissProgressDialog() {
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Colours each grid cell by the same four rules as the counters in showReveiw_layout, checked
    // in order: remaining, marked for review, attempted, skipped. A row that fits none keeps
    // whatever colours its reused view already had.
    public static class CustomListAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<QuestionObject> items;

        public CustomListAdapter(Context context, ArrayList<QuestionObject> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, matching the pager index used on item clicks.
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a cell only when the grid has no view to reuse; reused views are restyled
            // below.
            if (view == null) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.review_grid_row, viewGroup, false);
            }
            TextView qno = view.findViewById(R.id.review_qno_txt);
            QuestionObject question = (QuestionObject) getItem(i);
            if (question.getQN_TIME_TAKEN().trim().equalsIgnoreCase("0") && question.getSTUDENT_ANSWER_RESPONSE().trim().equalsIgnoreCase("") && question.getQN_REVIEW_MARK().trim().equalsIgnoreCase("0")) {
                qno.setTextColor(Color.parseColor("#000000"));
                // setBackground exists only from API 16, so older versions use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < 16) {
                    qno.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.review_ques_remaining_border));
                } else {
                    qno.setBackground(context.getResources().getDrawable(R.drawable.review_ques_remaining_border));
                }
            } else if (question.getQN_REVIEW_MARK().trim().equalsIgnoreCase("1")) {
                qno.setTextColor(Color.parseColor("#FFFFFF"));
                if (Build.VERSION.SDK_INT < 16) {
                    qno.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.review_ques_border));
                } else {
                    qno.setBackground(context.getResources().getDrawable(R.drawable.review_ques_border));
                }
            } else if (!question.getSTUDENT_ANSWER_RESPONSE().trim().equalsIgnoreCase("") && question.getQN_REVIEW_MARK().trim().equalsIgnoreCase("0")) {
                qno.setTextColor(Color.parseColor("#FFFFFF"));
                if (Build.VERSION.SDK_INT < 16) {
                    qno.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.review_ques_attempted_border));
                } else {
                    qno.setBackground(context.getResources().getDrawable(R.drawable.review_ques_attempted_border));
                }
            } else if (!question.getQN_TIME_TAKEN().trim().equalsIgnoreCase("0") && question.getSTUDENT_ANSWER_RESPONSE().trim().equalsIgnoreCase("") && question.getQN_REVIEW_MARK().trim().equalsIgnoreCase("0")) {
                qno.setTextColor(Color.parseColor("#FFFFFF"));
                if (Build.VERSION.SDK_INT < 16) {
                    qno.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.review_ques_skipped_border));
                } else {
                    qno.setBackground(context.getResources().getDrawable(R.drawable.review_ques_skipped_border));
                }
            }
            // Cells are labelled from 1: position 0 shows "1".
            qno.setText(String.valueOf(i + 1));
            return view;
        }
    }
}

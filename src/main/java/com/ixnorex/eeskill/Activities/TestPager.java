/*
 * Runs a timed theory test for one student. The downloaded test JSON is copied into the local
 * database on first open and read from there afterwards, so answers, review marks, times and the
 * current position survive leaving the screen. onCreate reads the test and the ids, and
 * getQuestionsFromDB either draws the pager or first fills the database through getQuestions.
 * drawQuestionsView builds the timers and a timer that syncs progress every six seconds. All moves
 * between questions pass through moveTo and setCurrentIteminPager, which record time, entry and
 * leaving times. Submitting stops the updates and chains the server calls in callServer, while
 * onPause on an unfinished test saves it, counts the leave and returns to Student_Test_Activity.
 */
package com.ixnorex.eeskill.Activities;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.ixnorex.eeskill.Adapters.QuestionPagerAdaptor;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Helper.CountdownTimer;
import com.ixnorex.eeskill.Helper.CustomViewPager;
import com.ixnorex.eeskill.Helper.DBHelper;
import com.ixnorex.eeskill.Helper.OnCountdownFinish;
import com.ixnorex.eeskill.Helper.StopWatchTimer;
import com.ixnorex.eeskill.Helper.Utils;
import com.ixnorex.eeskill.Pojos.PracticalTheoryTestPojo;
import com.ixnorex.eeskill.Pojos.QuestionObject;
import com.ixnorex.eeskill.R;
import com.ixnorex.eeskill.Services.NSDC_Services;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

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
 * The student's theory test: questions from the downloaded test, kept in the database under the
 * bare theory test id, with timers, review marks and the server calls of a running and a
 * submitted test. Offline, a submitted test stays Completed locally for the assessor's sync.
 */
public class TestPager extends Base_Activity implements OnCountdownFinish {

    @BindView(R.id.img_previousbtn)
    AppCompatButton img_previousbtn;
    @BindView(R.id.img_checkbtn)
    CheckBox img_checkbtn;
    @BindView(R.id.img_nextbtn)
    AppCompatButton img_nextbtn;
    @BindView(R.id.submittesttxt)
    TextView submittesttxt;
    @BindView(R.id.reviewgridView)
    GridView reviewgridView;
    @BindView(R.id.quesRemaintxt)
    TextView quesRemaintxt;
    @BindView(R.id.quesmarkreviewtxt)
    TextView quesmarkreviewtxt;
    @BindView(R.id.quesattemptedtxt)
    TextView quesattemptedtxt;
    @BindView(R.id.quesskippedtxt)
    TextView quesskippedtxt;
    @BindView(R.id.activity_test_pager)
    RelativeLayout activity_test_pager;

    /**
     * These views, the pager and both timers are assigned in drawQuestionsView, so code using them
     * can run only after the questions are drawn.
     */
    TextView test_questimetaken_txt;
    TextView test_totalremainingtime_txt;
    CustomViewPager viewPager;
    QuestionPagerAdaptor adapter;
    /**
     * The English rows drive navigation, review toggling and time recording even while Hindi is
     * shown, since both lists are read by the same page index.
     */
    ArrayList<QuestionObject> questionObjectArrayList = new ArrayList<>();
    /**
     * Shown only when it is not empty; otherwise the English rows are used.
     */
    ArrayList<QuestionObject> questionObjectArrayList_hindi = new ArrayList<>();
    /**
     * Set once the test has ended or could not be loaded, so that onPause stops saving progress
     * and counting leaves.
     */
    Boolean iscomefromendtest = false;
    /**
     * Makes callServer chain the submission steps after a successful reply, and stops
     * updateTestDataforsyncing from marking the test Incomplete.
     */
    Boolean istestsubmitted = false;
    /**
     * "1" means the current question must have a response before any move to another question.
     */
    String respondToAll = "";
    String str_batchid = "";
    String str_testid = "";
    String str_studentid = "";
    String str_gps = "";
    String language;
    /**
     * "0" until Submit is tapped; after that it is "01", stored through updateTestthroughtstatus,
     * and Next also requires canSubmit.
     */
    String value = "0";
    PracticalTheoryTestPojo testObj;
    CountdownTimer countdownTimer;
    StopWatchTimer stopWatchTimer;
    private DBHelper mydb;
    /**
     * Runs updateTestDataforsyncing first after delay and then every period, both in milliseconds:
     * every 6000 ms, starting 6000 ms after the questions are drawn.
     */
    Timer syncdatatimer;
    int delay = 6000;
    int period = 6000;
    /**
     * Gives the timestamp stored with inserted questions and the end time sent in saveTestData.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup sits in one try block. If anything fails, such as a missing language extra,
        // the stack trace is printed and the screen stays blank, because the root layout is hidden
        // until drawQuestionsView.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_question_test_pager_adapter);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Fabric.with(this, new Crashlytics());
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ButterKnife.bind(TestPager.this);
            // Hidden until drawQuestionsView has the questions, timers and saved position ready.
            activity_test_pager.setVisibility(View.GONE);
            mydb = new DBHelper(this);
            Toolbar toolbar_test = findViewById(R.id.toolbar_test);
            toolbar_test.findViewById(R.id.record).setVisibility(View.GONE);
            toolbar_test.findViewById(R.id.play).setVisibility(View.GONE);
            toolbar_test.findViewById(R.id.timer).setVisibility(View.GONE);
            TextView test_name = toolbar_test.findViewById(R.id.test_name);
            RadioGroup radiogrp_langs = toolbar_test.findViewById(R.id.radiogrp_langs);
            RadioButton radiobtn_english = toolbar_test.findViewById(R.id.English);
            language = getIntent().getStringExtra("language");
            str_gps = getIntent().getStringExtra("str_gps");

            // With "Both", English starts checked. Picking the second radio button shows Hindi
            // when Hindi rows exist. The adapter is rebuilt and the same index is reselected, so
            // the student stays on the same question.
            if (language.equalsIgnoreCase("Both")) {
                radiogrp_langs.setVisibility(View.VISIBLE);
                radiobtn_english.setChecked(true);
                radiogrp_langs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton radioButton1 = (RadioButton) group.getChildAt(1);
                        if (radioButton1.getId() == checkedId && !questionObjectArrayList_hindi.isEmpty()) {
                            adapter = new QuestionPagerAdaptor(TestPager.this, questionObjectArrayList_hindi, testObj);
                        } else {
                            adapter = new QuestionPagerAdaptor(TestPager.this, questionObjectArrayList, testObj);
                        }
                        int currentItem = viewPager.getCurrentItem();
                        viewPager.setAdapter(adapter);
                        viewPager.setCurrentItem(currentItem);
                    }
                });
            } else {
                radiogrp_langs.setVisibility(View.INVISIBLE);
            }

            // The test comes from the "test_data" preference; its test information supplies the
            // title, the test id and the duration.
            testObj = new Gson().fromJson(AppPreferenceManager.getInstance(context).getString("test_data", ""), PracticalTheoryTestPojo.class);
            test_name.setText(testObj.getTheory().getTest_information().getData().getTEST_NAME());
            Utils.setSFProTextMediumFont(TestPager.this, test_name);
            ActionBar ab = getSupportActionBar();
            if (null != ab) {
                ab.setHomeAsUpIndicator(R.mipmap.back_button);
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setTitle(testObj.getTheory().getTest_information().getData().getTEST_NAME());
            }
            respondToAll = testObj.getTheory().getTestSetting().getData().getRespondToAll();
            str_batchid = AppPreferenceManager.getInstance(context).getString("batch_id", "");
            str_testid = testObj.getTheory().getTest_information().getData().getTEST_ID();
            // str_testid and str_studentid are the keys of every database call and server request
            // in this screen.
            str_studentid = AppPreferenceManager.getInstance(context).getString("student_id", "");
            getQuestionsFromDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the current page plus an offset: +1 for next, -1 for previous.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    public void getQuestionsFromDB() {
        // Whether the English list is empty decides the path: rows already stored mean a resumed
        // test, and none means getQuestions fills the tables and calls this method again.
        questionObjectArrayList = mydb.getAllTestData(str_testid, str_studentid, context);
        questionObjectArrayList_hindi = mydb.getAllTestData_Hindi(str_testid, str_studentid, context);
        if (questionObjectArrayList.size() > 0) {
            drawQuestionsView();
        } else {
            getQuestions();
        }
    }

    /**
     * The database reads and timer setup run on a new thread. The view work is posted back with
     * runOnUiThread, behind a progress dialog.
     */
    public void drawQuestionsView() {
        showProgressDialog();
        new Thread(new Runnable() {
            public void run() {
                String serialNo = null;
                String timeRemaining = null;
                try {
                    serialNo = mydb.getTestSerialNo(str_testid, str_studentid, context);
                    timeRemaining = mydb.getTestTime(str_testid, str_studentid, context);
                    // With no stored time the full duration is used in seconds; for example,
                    // DURATION "30" gives "1800".
                    if (timeRemaining == null || timeRemaining.equalsIgnoreCase("null") || timeRemaining.equalsIgnoreCase("")) {
                        timeRemaining = String.valueOf((Integer.parseInt(testObj.getTheory().getTest_information().getData().getDURATION()) * 60));
                    }
                    test_totalremainingtime_txt = (TextView) findViewById(R.id.test_totalremainingtime_txt);
                    test_questimetaken_txt = (TextView) findViewById(R.id.test_questimetaken_txt);
                    viewPager = (CustomViewPager) findViewById(R.id.test_pager);
                    // The countdown starts from the remaining seconds, and TestPager is told
                    // through onCountdownFinish when it reaches zero.
                    countdownTimer = new CountdownTimer(TestPager.this, Integer.parseInt(timeRemaining), test_totalremainingtime_txt);
                    countdownTimer.setOnCountdownFinish(TestPager.this);
                    // The stopwatch measures time spent on the current question only;
                    // setCurrentIteminPager resets it on each move.
                    stopWatchTimer = new StopWatchTimer(TestPager.this, 0, test_questimetaken_txt);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final String finalSerialNo = serialNo;
                final String finalTimeRemaining = timeRemaining;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        setButtons();
                        adapter = new QuestionPagerAdaptor(TestPager.this, language.equalsIgnoreCase("Hindi") && !questionObjectArrayList_hindi.isEmpty() ? questionObjectArrayList_hindi : questionObjectArrayList, testObj);
                        // Swiping is turned off, so pages change only through the buttons and the
                        // review grid, which record times and enforce the response rule.
                        viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.none);
                        viewPager.setAdapter(adapter);
                        test_totalremainingtime_txt.setVisibility(View.VISIBLE);
                        activity_test_pager.setVisibility(View.VISIBLE);
                        try {
                            // The stored serial number counts from 1; for example, "5" reopens
                            // index 4. setCurrentIteminPager then starts the timers and marks the
                            // entry time.
                            viewPager.setCurrentItem((Integer.parseInt(finalSerialNo) - 1), false);
                            setCurrentIteminPager(Integer.parseInt(finalSerialNo) - 1);

                            // A test resumed with "0" seconds left is submitted at once.
                            if (finalTimeRemaining.equalsIgnoreCase("0")) {
                                submitTest();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Syncs progress on the UI thread every tick; stopUpdates cancels it on submit or
                // leave.
                syncdatatimer = new Timer();
                syncdatatimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateTestDataforsyncing();
                            }
                        });
                    }
                }, delay, period);
            }
        }).start();
    }

    private void setButtons() {
        // The listeners are attached only after the questions are drawn, so the buttons do nothing
        // while loading.
        img_previousbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons stay disabled until changepage re-enables them 500 ms later, which
                // stops double taps from skipping questions.
                img_previousbtn.setEnabled(false);
                img_nextbtn.setEnabled(false);
                changepage("previous");
            }
        });

        img_nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once submit was asked for, Next too waits for every answer and no review mark.
                if (!value.equalsIgnoreCase("01") || canSubmit()) {
                    img_previousbtn.setEnabled(false);
                    img_nextbtn.setEnabled(false);
                    changepage("next");
                }
            }
        });
        submittesttxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before checking, so even a refused submit changes how Next behaves from
                // then on.
                value = "01";
                mydb.updateTestthroughtstatus(str_testid, str_studentid, value, context);
                if (canSubmit()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(TestPager.this);
                    alertDialog.setTitle(null);
                    alertDialog.setMessage("Are you sure want to submit the test?");
                    alertDialog.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    submitTest();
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
                // The mark is read fresh from the database for the English row at the current
                // index. "0" becomes "1" and "1" becomes "0", while any other value is left
                // unchanged. The counts and grid are then redrawn.
                QuestionObject questionObject = questionObjectArrayList.get(viewPager.getCurrentItem());
                QuestionObject question = mydb.getSingleTestData(questionObject.getQN_ID(), "", context, "Theory", questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID());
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
    }

    /**
     * A test is submitted only with every question answered and none left under review; otherwise
     * the first such question is shown.
     */
    private boolean canSubmit() {
        // Reads every row fresh. Unanswered questions are checked before review marks; for
        // example, rows 2 and 6 unanswered with row 1 marked moves to index 2. The move itself can
        // still be refused by moveTo's response rule.
        ArrayList<QuestionObject> currentPageData = mydb.getAllTestData(str_testid, str_studentid, context);
        ArrayList<Integer> question_numbers = new ArrayList<>();
        ArrayList<Integer> markedreview_number = new ArrayList<>();
        for (int e = 0; e < currentPageData.size(); e++) {
            if (TextUtils.isEmpty(currentPageData.get(e).getSTUDENT_ANSWER_RESPONSE())) {
                question_numbers.add(e);
            }
            if (currentPageData.get(e).getQN_REVIEW_MARK().equalsIgnoreCase("1")) {
                markedreview_number.add(e);
            }
        }
        if (question_numbers.size() > 0) {
            Toast.makeText(context, "please answer first!!", Toast.LENGTH_SHORT).show();
            gotoquestionfromreviewclick(question_numbers.get(0));
            return false;
        } else if (markedreview_number.size() > 0) {
            Toast.makeText(context, "please unreview first!!", Toast.LENGTH_SHORT).show();
            gotoquestionfromreviewclick(markedreview_number.get(0));
            return false;
        }
        return true;
    }

    /**
     * The flag is set first so that callServer chains the remaining steps. The current question's
     * time and leaving time are stored before the final sync reads them, and the timers stop last.
     */
    private void submitTest() {
        istestsubmitted = true;
        showProgressDialog();
        gettimeofparticularquestion();
        setquestionLeavingTime();
        updateTestDataforsyncing();
        stopUpdates();
    }

    private void showReveiw_layout() {

        SQLiteDatabase db = mydb.getReadableDatabase();
        String where = "TEST_ID = ? AND STUDENT_EMAILID = ? AND ";
        // Remaining means never timed, unanswered and unmarked. Marked means a review mark of "1".
        // Attempted means answered and unmarked. Skipped means time spent but unanswered and
        // unmarked. All counts are for this test, with STUDENT_EMAILID compared against the
        // student id.
        quesRemaintxt.setText(DatabaseUtils.queryNumEntries(db, "TEST_QUESTION", where + "QN_TIME_TAKEN = ? AND STUDENT_ANSWER_RESPONSE = ? AND QN_REVIEW_MARK = ?", new String[]{str_testid, str_studentid, "0", "", "0"}) + "");
        quesmarkreviewtxt.setText(DatabaseUtils.queryNumEntries(db, "TEST_QUESTION", where + "QN_REVIEW_MARK = ?", new String[]{str_testid, str_studentid, "1"}) + "");
        quesattemptedtxt.setText(DatabaseUtils.queryNumEntries(db, "TEST_QUESTION", where + "STUDENT_ANSWER_RESPONSE != ? AND QN_REVIEW_MARK = ?", new String[]{str_testid, str_studentid, "", "0"}) + "");
        quesskippedtxt.setText(DatabaseUtils.queryNumEntries(db, "TEST_QUESTION", where + "QN_TIME_TAKEN != ? AND STUDENT_ANSWER_RESPONSE = ? AND QN_REVIEW_MARK = ?", new String[]{str_testid, str_studentid, "0", "", "0"}) + "");

        // Grid positions match page indexes, so a tap on a cell goes to that question.
        reviewgridView.setAdapter(new TestPager_Practical.CustomListAdapter(this, mydb.getAllTestData(str_testid, str_studentid, context)));
        reviewgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoquestionfromreviewclick(position);
            }
        });
    }

    /**
     * Moves to another question, unless the test asks for a response to every question and the
     * current one has none.
     */
    private void moveTo(int position) {
        // With respondToAll "1", a move is refused while the current question has no stored
        // response. Otherwise the leaving time goes to the page being left before the switch.
        if (respondToAll.equalsIgnoreCase("1")) {
            QuestionObject questionObject = questionObjectArrayList.get(viewPager.getCurrentItem());
            QuestionObject question = mydb.getSingleTestData(questionObject.getQN_ID(), "", context, "Theory", questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID());
            if (question.getSTUDENT_ANSWER_RESPONSE().trim().isEmpty()) {
                Utils.showAlertDialog(TestPager.this, "Response Mandatory");
                return;
            }
        }
        setquestionLeavingTime();
        setCurrentIteminPager(position);
    }

    public void gotoquestionfromreviewclick(int position) {
        // A tap on the current question is ignored, so no extra entry or leaving time is recorded.
        if (viewPager.getCurrentItem() != position) {
            moveTo(position);
        }
    }

    public void gettimeofparticularquestion() {
        try {
            // Adds the stopwatch seconds to the stored total; for example, 40 stored plus 15 on
            // the watch saves "55". Any failure, such as the pager not being built yet, is printed
            // and ignored.
            Integer current_seconds = stopWatchTimer.getTotalTimeinSeconds();
            QuestionObject questionObject = questionObjectArrayList.get(viewPager.getCurrentItem());
            QuestionObject question = mydb.getSingleTestData(questionObject.getQN_ID(), "", context, "Theory", questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID());
            int timetakeninsec = Integer.parseInt(question.getQN_TIME_TAKEN().trim()) + current_seconds;
            mydb.updateQuestionTimeTakenData(questionObject.getID_PRIMARY(), String.valueOf(timetakeninsec), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changepage(String type) {
        int current_index = viewPager.getCurrentItem();
        if (type.equalsIgnoreCase("next")) {
            // At either end the page does not move: a toast is shown and the buttons are adjusted
            // instead. These returns skip the 500 ms re-enable below, which is why each branch
            // re-enables its remaining button itself.
            if (current_index >= questionObjectArrayList.size() - 1) {
                Toast.makeText(context, "This is the last question of test.", Toast.LENGTH_SHORT).show();
                img_previousbtn.setEnabled(true);
                img_nextbtn.setVisibility(View.INVISIBLE);
                img_previousbtn.setVisibility(View.VISIBLE);
                return;
            }
            moveTo(getItem(+1));
        } else if (type.equalsIgnoreCase("previous")) {
            if (current_index == 0) {
                Toast.makeText(context, "This is the first question of test.", Toast.LENGTH_SHORT).show();
                img_previousbtn.setVisibility(View.INVISIBLE);
                img_nextbtn.setVisibility(View.VISIBLE);
                img_nextbtn.setEnabled(true);
                return;
            }
            moveTo(getItem(-1));
        }
        // Runs even when moveTo refused the move, so the buttons always come back after a normal
        // tap.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img_previousbtn.setEnabled(true);
                img_nextbtn.setEnabled(true);
            }
        }, 500);
    }

    public void updateTestDataforsyncing() {
        try {
            // The position and remaining time are saved locally before anything is sent, so a
            // resumed test starts from here even when the request fails.
            String serial_no = String.valueOf(viewPager.getCurrentItem() + 1);
            String timeRemaining = String.valueOf(countdownTimer.getRemainingTimeinSeconds());
            mydb.updateTestLeaveTimeAndSerialNo(str_testid, timeRemaining, serial_no, str_studentid, context);

            ArrayList<QuestionObject> testData = mydb.getAllTestData(str_testid, str_studentid, context);
            if (testData.size() > 0) {
                ArrayList<String> responses = new ArrayList<String>();
                ArrayList<String> timings = new ArrayList<String>();
                ArrayList<String> reviews = new ArrayList<String>();
                for (int i = 0; i < testData.size(); i++) {
                    QuestionObject questionObject = testData.get(i);
                    // Responses and reviews start with null so that array index 1 is the first
                    // question; timings do not. For example, answers A and empty give
                    // [null,"A",""], which is sent as [null,\"A\",\"\"]. Reviews hold bare marks,
                    // so they need no escaping.
                    responses.add("\"" + questionObject.getSTUDENT_ANSWER_RESPONSE() + "\"");
                    timings.add("\"" + questionObject.getQN_TIME_TAKEN() + "\"");
                    reviews.add(questionObject.getQN_REVIEW_MARK());
                }
                // Escape the quotes so that it is a proper json string
                String final_response = ("[null," + TextUtils.join(",", responses) + "]").replaceAll("\"", "\\\\\"");
                String final_timings = ("[" + TextUtils.join(",", timings) + "]").replaceAll("\"", "\\\\\"");
                String final_reviews = "[null," + TextUtils.join(",", reviews) + "]";

                // Before submission each sync marks the test Incomplete; after submission the
                // status is left for EndTest to set to Completed.
                if (!istestsubmitted) {
                    mydb.updateTestStatus(str_testid, "Incomplete", str_studentid, "", "", "", context);
                }
                String data = "\"testId\":\"" + str_testid + "\"," +
                        "\"studentId\":\"" + str_studentid + "\", " +
                        "\"serialNo\":\"" + serial_no + "\"," +
                        "\"currentTime\":\"" + timeRemaining + "\"," +
                        "\"responses\":\"" + final_response + "\"," +
                        "\"times\":\"" + final_timings + "\"," +
                        "\"reviews\":\"" + final_reviews + "\"";
                // The "activitylog" step follows only after submission; during ordinary syncing
                // the reply is otherwise ignored.
                callServer(Utils.getRequestDataString("updateTestData", AppPreferenceManager.getInstance(context).getString("macAddress", ""), "", data), "activitylog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one step of the test to the server. Once the test is submitted, each successful step
     * starts the next: updateTestData, then updateActivityLog, then the Completed status and
     * saveTestData. Offline, the submitted test is kept Completed for the assessor's sync.
     */
    private void callServer(String requestString, final String next) {
        // Offline syncing just skips the request. A submitted test goes straight to EndTest,
        // skipping the data and activity-log calls, and EndTest saves it as Completed and shows
        // the closing alert.
        if (!Utils.networkAvailable(context)) {
            if (istestsubmitted) {
                dismissProgressDialog();
                iscomefromendtest = true;
                EndTest();
            }
            return;
        }
        // Every step uses the same service method; only the request string changes. The step runs
        // only when the result is "success" and the test is submitted. The last step, "done",
        // deletes the local questions, records the sync and shows the closing alert.
        NSDC_Services.getInstance().getServiceInstanceWithOutHeader(context).updateTestData(requestString).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String JsonResponse = response.body();
                if (JsonResponse != null) {
                    try {
                        if (new JSONObject(JsonResponse).getString("result").trim().equalsIgnoreCase("success") && istestsubmitted) {
                            if (next.equalsIgnoreCase("activitylog")) {
                                activitylog();
                            } else if (next.equalsIgnoreCase("endtest")) {
                                EndTest();
                            } else {
                                mydb.deleteAllTestData(str_testid, str_studentid, context);
                                mydb.TestSyncStatus(str_testid, str_studentid, context);
                                dismissProgressDialog();
                                iscomefromendtest = true;
                                call_TestSubmitAlert();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed request ends the chain at this step; the locally stored test data is
                // left as it is.
                dismissProgressDialog();
                t.printStackTrace();
            }
        });
    }

    private void activitylog() {
        ArrayList<QuestionObject> testData = mydb.getAllTestData(str_testid, str_studentid, context);
        // Each value can hold several times joined by "|", one per visit, as written by
        // setquestionEntryTime and setquestionLeavingTime.
        ArrayList<String> entrytime = new ArrayList<String>();
        ArrayList<String> leavingtime = new ArrayList<String>();
        for (int i = 0; i < testData.size(); i++) {
            entrytime.add("\"" + testData.get(i).getENTRY_TIME() + "\"");
            leavingtime.add("\"" + testData.get(i).getLEAVING_TIME() + "\"");
        }
        // Escape the quotes so that it is a proper json string
        String final_entrytime = ("[null," + TextUtils.join(",", entrytime) + "]").replaceAll("\"", "\\\\\"");
        String final_leavingtime = ("[null," + TextUtils.join(",", leavingtime) + "]").replaceAll("\"", "\\\\\"");
        String data = "\"testId\":\"" + str_testid + "\"," +
                "\"studentId\":\"" + str_studentid + "\", " +
                "\"entryTime\":\"" + final_entrytime + "\"," +
                "\"leavingTime\":\"" + final_leavingtime + "\"";
        callServer(Utils.getRequestDataString("updateActivityLog", AppPreferenceManager.getInstance(context).getString("macAddress", ""), "", data), "endtest");
    }

    private void EndTest() {
        // Completed, the location and the end time are stored locally before the network check, so
        // an offline submission keeps its result on the device.
        String starttime = mydb.get_Test_Start_Time(str_testid, str_studentid, context);
        String endtime = simpleDateFormat.format(Calendar.getInstance().getTime());
        mydb.updateTestStatus(str_testid, "Completed", str_studentid, "", str_gps, endtime, context);
        if (Utils.networkAvailable(context)) {
            String data = "\"testId\":\"" + str_testid + "\"," +
                    "\"studentId\":\"" + str_studentid + "\"," +
                    "\"startTime\":\"" + starttime + "\", " +
                    "\"endTime\":\"" + endtime + "\"," +
                    "\"geoLocation\":\"" + str_gps + "\"";
            callServer(Utils.getRequestDataString("saveTestData", AppPreferenceManager.getInstance(context).getString("macAddress", ""), "", data), "done");
        } else {
            call_TestSubmitAlert();
        }
    }

    private void call_TestSubmitAlert() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(TestPager.this);
        // The alert cannot be dismissed without OK; OK closes the screen and sets "updatetest" to
        // "1".
        builder1.setCancelable(false);
        builder1.setTitle(null);
        builder1.setMessage("Thank you for submit your Test.");
        builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog1, int id) {
                dialog1.dismiss();
                finish();
                AppPreferenceManager.getInstance(context).saveString("updatetest", "1");
            }
        });
        builder1.create().show();
    }

    /**
     * Each part is checked for null, and the timer field is cleared, so calling this twice (from
     * submitTest and then onPause) does no harm.
     */
    private void stopUpdates() {
        try {
            if (syncdatatimer != null) {
                syncdatatimer.cancel();
                syncdatatimer.purge();
                syncdatatimer = null;
            }
            if (countdownTimer != null) {
                countdownTimer.stop();
            }
            if (stopWatchTimer != null) {
                stopWatchTimer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCountdownFinish() {
        // Posted to the UI thread because submitTest shows a dialog and reads views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                submitTest();
            }
        });
    }

    /**
     * Leaving an unfinished test keeps its place and counts towards the lock at four leaves.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Skipped once the test has ended. Otherwise the time, position and responses are saved,
        // the timers stop and the stored leave count rises by one, for example "2" to "3". The
        // student is then sent back to Student_Test_Activity in a fresh task.
        if (!iscomefromendtest) {
            gettimeofparticularquestion();
            updateTestDataforsyncing();
            stopUpdates();
            int count = Integer.parseInt(mydb.GetTestCountStatus(str_testid, str_studentid, context)) + 1;
            mydb.updateTestCountStatus(str_testid, str_studentid, String.valueOf(count), context);
            gotoActivityAndClearTop(Student_Test_Activity.class);
            finish();
        }
    }

    public void setCurrentIteminPager(int current_index) {
        // Order matters here. The time of the page being left is saved before the switch, the
        // stopwatch is reset only after the move, and the countdown resumes from its remaining
        // time. For example, with 10 questions, index 9 hides Next and shows Submit.
        gettimeofparticularquestion();
        countdownTimer.stop();
        stopWatchTimer.stop();
        viewPager.setCurrentItem(current_index, false);
        checkmarkorunmarkreview(viewPager.getCurrentItem());
        img_nextbtn.setVisibility(current_index >= questionObjectArrayList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        img_previousbtn.setVisibility(current_index == 0 ? View.INVISIBLE : View.VISIBLE);
        countdownTimer.start();
        stopWatchTimer.reset();
        stopWatchTimer.start();
        setquestionEntryTime();
        showReveiw_layout();
        submittesttxt.setVisibility(current_index == (questionObjectArrayList.size() - 1) ? View.VISIBLE : View.INVISIBLE);
    }

    public void checkmarkorunmarkreview(int current_question) {
        QuestionObject questionObject = questionObjectArrayList.get(current_question);
        QuestionObject question = mydb.getSingleTestData(questionObject.getQN_ID(), "", context, "Theory", questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID());
        // A missing mark leaves the checkbox as it was.
        if (question.getQN_REVIEW_MARK() != null) {
            img_checkbtn.setChecked(question.getQN_REVIEW_MARK().trim().equalsIgnoreCase("1"));
        }
    }

    public void setquestionEntryTime() {
        String id = questionObjectArrayList.get(viewPager.getCurrentItem()).getID_PRIMARY().trim();
        String currentTimestr = new SimpleDateFormat("HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
        String entrytime = mydb.getEntryTime(id, context);
        // Each visit appends a time; for example, "10:00:05" becomes "10:00:05|10:03:40" on a
        // second visit.
        mydb.updateQuestionEntryTimeData(id, TextUtils.isEmpty(entrytime) ? currentTimestr : entrytime + "|" + currentTimestr, context);
    }

    public void setquestionLeavingTime() {
        String id = questionObjectArrayList.get(viewPager.getCurrentItem()).getID_PRIMARY().trim();
        String currentTimestr = new SimpleDateFormat("HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
        String leavingtime = mydb.getLeavingTime(id, context);
        // Builds the leaving times the same way, one appended per departure.
        mydb.updateQuestionLeavingTimeData(id, TextUtils.isEmpty(leavingtime) ? currentTimestr : leavingtime + "|" + currentTimestr, context);
    }

    /**
     * Copies the downloaded questions into the database, English and Hindi, then shows them.
     */
    public void getQuestions() {
        // Needs result "Success" and at least one English question. Both tables are cleared first
        // so that reloading does not duplicate rows, and Hindi rows are added only when present.
        // Otherwise iscomefromendtest is set so that closing the screen neither saves progress nor
        // counts a leave.
        if (testObj.getResult().equalsIgnoreCase("Success") && testObj.getTheory().getJson_english() != null
                && testObj.getTheory().getJson_english().getData() != null && !testObj.getTheory().getJson_english().getData().isEmpty()) {
            mydb.deleteAllTestData(str_testid, str_studentid, context);
            mydb.deleteAllTestData_Hindi(str_testid, str_studentid, context);
            insertQuestions(testObj.getTheory().getJson_english().getData(), false);
            if (testObj.getTheory().getJson_hindi() != null && testObj.getTheory().getJson_hindi().getData() != null) {
                insertQuestions(testObj.getTheory().getJson_hindi().getData(), true);
            }
            mydb.insertTestSyncLog(str_testid, str_studentid, context);
            getQuestionsFromDB();
        } else {
            iscomefromendtest = true;
            AlertDialog.Builder builder1 = new AlertDialog.Builder(TestPager.this);
            builder1.setMessage("No Test Data Found! Please Contact Your Accessor!!");
            builder1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder1.create().show();
        }
    }

    /**
     * Both branches pass the same arguments to different insert methods. Every row gets the same
     * insert timestamp and a "0" review mark and time taken, which the review counts read as not
     * yet visited.
     */
    private void insertQuestions(ArrayList<PracticalTheoryTestPojo.Theory.Json_Data> jsonDataList, boolean hindi) {
        String now = simpleDateFormat.format(Calendar.getInstance().getTime());
        for (PracticalTheoryTestPojo.Theory.Json_Data q : jsonDataList) {
            if (hindi) {
                mydb.insertTestData_Hindi(str_testid, text(q.getQN_ID()), text(q.getQUESTION_TEXT()), text(q.getOPT1()), text(q.getOPT2()), text(q.getOPT3()), text(q.getOPT4()),
                        text(q.getOPT5()), text(q.getOPT6()), text(q.getOPT7()), text(q.getOPT8()), text(q.getCORRECT_ANSWER()), text(q.getESSAY_ID()), text(q.getSUBJECT_NAME()),
                        text(q.getQUESTION_TYPE()), text(q.getRIGHT_MARKS()), text(q.getWRONG_MARKS()), text(q.getEASSY_DETAILS()), "", text(q.getOPTB1()), text(q.getOPTB2()),
                        text(q.getOPTB3()), text(q.getOPTB4()), text(q.getOPTB5()), text(q.getOPTB6()), text(q.getOPTB7()), text(q.getOPTB8()), "0", "0", str_studentid,
                        "", "", "", "1", now, "", "", context, "Theory", "x", text(q.getTOPIC_ID()), str_batchid);
            } else {
                mydb.insertTestData(str_testid, text(q.getQN_ID()), text(q.getQUESTION_TEXT()), text(q.getOPT1()), text(q.getOPT2()), text(q.getOPT3()), text(q.getOPT4()),
                        text(q.getOPT5()), text(q.getOPT6()), text(q.getOPT7()), text(q.getOPT8()), text(q.getCORRECT_ANSWER()), text(q.getESSAY_ID()), text(q.getSUBJECT_NAME()),
                        text(q.getQUESTION_TYPE()), text(q.getRIGHT_MARKS()), text(q.getWRONG_MARKS()), text(q.getEASSY_DETAILS()), "", text(q.getOPTB1()), text(q.getOPTB2()),
                        text(q.getOPTB3()), text(q.getOPTB4()), text(q.getOPTB5()), text(q.getOPTB6()), text(q.getOPTB7()), text(q.getOPTB8()), "0", "0", str_studentid,
                        "", "", "", "1", now, "", "", context, "Theory", "x", text(q.getTOPIC_ID()), str_batchid);
            }
        }
    }

    /**
     * Turns null fields into "" and trims the rest, so the inserts never receive null.
     */
    private static String text(String value) {
        return value == null ? "" : value.trim();
    }
}

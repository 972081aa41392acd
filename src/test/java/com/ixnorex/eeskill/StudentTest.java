/*
 * Drives the student's side of the app under Robolectric against the local assessment server that
 * TestSupport starts, with each test first logging an assessor in through setUp. The helpers
 * chain: typeStudentLogin fills the login screen, studentLogin adds the two photos and opens the
 * dashboard, locate gives it a fix, startTheoryTest goes through instructions and the language
 * dialog to the pager, then answerAll and submit finish it. The app's database and preferences are
 * shared by the tests and the screens, so rows written through dbHelper, such as attendance, are
 * what the activities read. AssessorTest.setOnline switches the server off for the offline path.
 */
package com.ixnorex.eeskill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnorex.eeskill.Activities.Instructions;
import com.ixnorex.eeskill.Activities.Login_Activity;
import com.ixnorex.eeskill.Activities.Student_Test_Activity;
import com.ixnorex.eeskill.Activities.TestPager;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Helper.DBHelper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ixnorex.eeskill.AssessorTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The student's side: login against the assessor's downloads, the test dashboard, the
 * instructions and the theory test, online and offline.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentTest {
    /**
     * The Robolectric application, used by DBHelper, the preferences and the location service, so
     * the tests and the screens see the same data.
     */
    private Context context;
    private DBHelper dbHelper;

    /**
     * The server call must come first, since it sets the API address, grants permissions and
     * resets static state before any screen is built; the assessor login then downloads the batch
     * that student logins are checked against.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        context = RuntimeEnvironment.getApplication();
        dbHelper = new DBHelper(context);
        AssessorTest.login("assessor1", "pass123");
    }

    /**
     * The theory card's button text reports the test state: "Inactive", "START TEST", "Completed"
     * or "Test Locked", as the tests assert.
     */
    private TextView theoryButton(Activity dashboard) {
        return dashboard.findViewById(R.id.txt_start);
    }

    /** The student logs in with the downloaded enrollment number and password. */
    static Login_Activity typeStudentLogin(String enrollment, String password) {
        // setup() takes the screen through create, start and resume so the input fields exist
        // before text is typed into them.
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((TextInputLayout) login.findViewById(R.id.input_email)).getEditText().setText(enrollment);
        ((TextInputLayout) login.findViewById(R.id.input_pwd)).getEditText().setText(password);
        // After the click the caller inspects the result: a field error, an error dialog, or the
        // photo dialog on success.
        login.findViewById(R.id.loginId).performClick();
        return login;
    }

    static Student_Test_Activity studentLogin() throws Exception {
        // EN001 and st001 are the default student's credentials, and S1 is the student id used in
        // the photo name and database rows.
        return studentLogin("EN001", "st001", "S1");
    }

    /** Logs a student in, takes the ID and profile photos and opens the dashboard, with a location. */
    static Student_Test_Activity studentLogin(String enrollment, String password, String studentId) throws Exception {
        Login_Activity login = typeStudentLogin(enrollment, password);
        // On a good login the photo dialog is the latest one; submit is pressed before each photo
        // to check the prompts, first for the ID image and then for the profile image.
        Dialog photos = ShadowDialog.getLatestDialog();
        photos.findViewById(R.id.submitimages).performClick();
        assertTrue(TestSupport.latestDialogText().contains("Kindly Click Id Images"));
        photos.findViewById(R.id.idimageview).performClick();
        takePhoto(login, "studentlogin_id_image");
        photos.findViewById(R.id.submitimages).performClick();
        assertTrue(TestSupport.latestDialogText().contains("Kindly Click Profile Images"));
        photos.findViewById(R.id.profile_imageview).performClick();
        takePhoto(login, "studentlogin_profile_image");
        photos.findViewById(R.id.submitimages).performClick();
        // For the default student the ID photo is saved as LoginId_T1_S1.jpg, T1 being the test id
        // used throughout.
        assertTrue(AssessorTest.picture("LoginId_T1_" + studentId + ".jpg").exists());
        // The login screen finishes once both photos are in, having started the dashboard that
        // follow builds from its intent.
        assertTrue(login.isFinishing());
        return locate(TestSupport.follow(login));
    }

    /** The dashboard gets a location fix, as the network provider gives it. */
    static Student_Test_Activity locate(Student_Test_Activity dashboard) {
        // These coordinates reappear as the string "28.61,77.2" in the intent extra and the
        // saveTestData request, so changing them means changing those assertions.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(28.61);
        location.setLongitude(77.2);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Without a fix the Start button only shows "Please Wait for Location!!"; idling the main
        // looper runs the delivered callbacks before the caller goes on.
        shadowOf(locationManager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /** Opens the theory test from the dashboard in English and waits for its questions. */
    static TestPager startTheoryTest(Student_Test_Activity dashboard) throws Exception {
        return startTheoryTest(dashboard, R.id.eng);
    }

    /**
     * languageId is the radio button to check: R.id.eng, R.id.hindi or R.id.both.
     */
    static TestPager startTheoryTest(Student_Test_Activity dashboard, int languageId) throws Exception {
        dashboard.findViewById(R.id.txt_start).performClick();
        Instructions instructions = TestSupport.follow(dashboard);
        instructions.findViewById(R.id.btn_Start).performClick();
        Dialog language = ShadowDialog.getLatestDialog();
        ((RadioGroup) language.findViewById(R.id.radio_group)).check(languageId);
        ((RadioGroup) language.findViewById(R.id.radio_group)).getChildAt(5).performClick();
        TestPager test = TestSupport.follow(instructions);
        // Questions load while the looper runs, so this waits up to ten seconds for the pager to
        // be visible with at least one page.
        TestSupport.waitUntil(() -> test.findViewById(R.id.activity_test_pager).getVisibility() == View.VISIBLE
                && ((android.support.v4.view.ViewPager) test.findViewById(R.id.test_pager)).getChildCount() > 0);
        return test;
    }

    /** Chooses option a of the first question, Next, then True on the second. */
    static void answerAll(TestPager test) throws Exception {
        View pager = test.findViewById(R.id.test_pager);
        // Next sits between the two answers because the counts are refreshed on a change of page,
        // as the online test relies on.
        pager.findViewWithTag("191081").performClick();
        test.findViewById(R.id.img_nextbtn).performClick();
        pager.findViewWithTag("291081").performClick();
    }

    static void submit(TestPager test) throws Exception {
        // Two dialogs follow in turn: a confirmation, then the thank-you message once the
        // submission is done; the last idle lets the screen finish.
        test.findViewById(R.id.submittesttxt).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> TestSupport.latestDialogText().contains("Thank you for submit your Test."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(test.isFinishing());
    }

    @Test
    public void studentLoginAnswersEmptyFieldsAndWrongPassword() {
        // Empty fields are caught on the form itself, as an error on the enrollment field; a wrong
        // password reaches the credential check and shows a dialog.
        Login_Activity login = typeStudentLogin("", "");
        assertEquals("Enrollment Number is Required!", ((TextInputLayout) login.findViewById(R.id.input_email)).getError().toString());
        typeStudentLogin("EN001", "wrong");
        assertTrue(TestSupport.latestDialogText().contains("Kindly Contact your accessor for correct login and password!!"));
    }

    @Test
    public void dashboardShowsCardsByAttendanceAndReturnsToLogin() throws Exception {
        Student_Test_Activity dashboard = studentLogin();
        String screen = TestSupport.screen(dashboard);
        // The whole screen text is the failure message, so a failed check shows what was
        // displayed.
        assertTrue(screen, screen.contains("Meena Devi") && screen.contains("Electrician Theory") && screen.contains("Electrician Practical"));
        // Until attendance is marked, both cards read Inactive.
        assertEquals("Inactive", theoryButton(dashboard).getText().toString());
        assertEquals("Inactive", ((TextView) dashboard.findViewById(R.id.txt_startforpractical)).getText().toString());

        // A new dashboard is built because the open one keeps its texts; this one has no location
        // yet, so Start only asks to wait.
        dbHelper.updateAttendance("S1", "B1", context);
        dashboard = Robolectric.buildActivity(Student_Test_Activity.class).setup().get();
        assertEquals("START TEST", theoryButton(dashboard).getText().toString());
        theoryButton(dashboard).performClick();
        assertTrue(TestSupport.latestDialogText().contains("Please Wait for Location!!"));

        // Back asks for confirmation, and its positive button leads to the login screen.
        dashboard.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSupport.follow(dashboard) instanceof Login_Activity);

        // A dashboard that is closed asks for no more locations.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The request count is taken before the new dashboard exists, so equal counts after
        // destroy show it left no request behind.
        int requests = shadowOf(locationManager).getLocationRequests(LocationManager.NETWORK_PROVIDER).size();
        Robolectric.buildActivity(Student_Test_Activity.class).setup().pause().stop().destroy();
        assertEquals(requests, shadowOf(locationManager).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
    }

    @Test
    public void instructionsShowTestAndRememberTheLanguage() throws Exception {
        dbHelper.updateAttendance("S1", "B1", context);
        Student_Test_Activity dashboard = studentLogin();
        theoryButton(dashboard).performClick();
        Instructions instructions = TestSupport.follow(dashboard);
        assertEquals("Electrician Theory", instructions.getSupportActionBar().getTitle().toString());
        instructions.findViewById(R.id.btn_Start).performClick();
        Dialog language = ShadowDialog.getLatestDialog();
        ((RadioGroup) language.findViewById(R.id.radio_group)).check(R.id.both);
        ((RadioGroup) language.findViewById(R.id.radio_group)).getChildAt(5).performClick();
        // getNextStartedActivity takes the intent off the queue, so the test page is checked by
        // its extras and never built here.
        Intent started = shadowOf(instructions).getNextStartedActivity();
        assertEquals(TestPager.class.getName(), started.getComponent().getClassName());
        assertEquals("Both", started.getStringExtra("language"));
        assertEquals("28.61,77.2", started.getStringExtra("str_gps"));
        // The language is stored under enrollment number, "?" and test id, here "EN001?T1".
        assertEquals("Both", AppPreferenceManager.getInstance(context).getString("EN001?T1", ""));
    }

    @Test
    public void theoryTestSubmittedOnlineReachesServerAndShowsCompleted() throws Exception {
        dbHelper.updateAttendance("S1", "B1", context);
        Student_Test_Activity dashboard = studentLogin();
        TestPager test = startTheoryTest(dashboard);
        answerAll(test);
        // The counts are refreshed on a change of page: the first answer is counted.
        assertEquals("1", ((TextView) test.findViewById(R.id.quesattemptedtxt)).getText().toString());
        submit(test);

        // The two answers are saved as "a" and "true", so they appear next to each other in the
        // sent responses.
        assertTrue(TestSupport.last("requests", "updateTestData").get("responses").getAsString().contains("\"a\",\"true\""));
        assertEquals("T1", TestSupport.last("requests", "updateActivityLog").get("testId").getAsString());
        assertEquals("28.61,77.2", TestSupport.last("requests", "saveTestData").get("geoLocation").getAsString());
        // A sync status of "1" marks the result as delivered to the server.
        assertEquals("1", dbHelper.GetTestSyncStatus("T1", "S1", context));
        // A freshly built dashboard reads the stored status and shows Completed.
        ActivityController<Student_Test_Activity> again = Robolectric.buildActivity(Student_Test_Activity.class).setup();
        assertEquals("Completed", theoryButton(again.get()).getText().toString());
    }

    /** A test without its show-marks setting, whose first question has no option a: b shows first and is saved as b. */
    @Test
    public void theoryTestWithoutShowMarksShowsTheOptionsThatAreGiven() throws Exception {
        dbHelper.updateAttendance("S1", "B1", context);
        Student_Test_Activity dashboard = studentLogin();
        // test_data holds the downloaded test as JSON; editing it before the test starts makes the
        // pager read the changed copy.
        JsonObject testData = new JsonParser().parse(AppPreferenceManager.getInstance(context).getString("test_data", "")).getAsJsonObject();
        JsonObject theory = testData.getAsJsonObject("Theory");
        theory.getAsJsonObject("testSetting").getAsJsonObject("data").remove("showMarks");
        theory.getAsJsonObject("json_english").getAsJsonArray("data").get(0).getAsJsonObject().addProperty("OPT1", "");
        AppPreferenceManager.getInstance(context).saveString("test_data", testData.toString());
        TestPager test = startTheoryTest(dashboard);
        String page = TestSupport.texts(test.findViewById(R.id.test_pager)).toString();
        // The page text is the failure message; Red must be shown and Green must not.
        assertTrue(page, page.contains("Red") && !page.contains("Green"));
        test.findViewById(R.id.test_pager).findViewWithTag("191082").performClick();
        test.findViewById(R.id.img_nextbtn).performClick();
        // The answer is saved to the database on Next, so the first row's response reads b.
        assertEquals("b", dbHelper.getAllTestData("T1", "S1", context).get(0).getSTUDENT_ANSWER_RESPONSE());
    }

    @Test
    public void theoryTestInHindiShowsHindiQuestionsAndCountsTheirAnswers() throws Exception {
        dbHelper.updateAttendance("S1", "B1", context);
        TestPager test = startTheoryTest(studentLogin(), R.id.hindi);
        String screen = TestSupport.screen(test);
        // With Hindi chosen, the Hindi question text is shown and the English one is not.
        assertTrue(screen, screen.contains("अर्थ तार किस रंग का होता है?") && !screen.contains("Which colour is the earth wire?"));
        answerAll(test);
        submit(test);
        assertTrue(TestSupport.last("requests", "updateTestData").get("responses").getAsString().contains("\"a\",\"true\""));
    }

    @Test
    public void theoryTestSubmittedOfflineIsSentByTheAssessorsSync() throws Exception {
        dbHelper.updateAttendance("S1", "B1", context);
        TestPager test = startTheoryTest(studentLogin());
        answerAll(test);
        // With the server off, the result is stored locally as Completed but still waits for the
        // assessor's sync.
        AssessorTest.setOnline(false);
        submit(test);
        assertEquals("Completed", dbHelper.getTestStatus("T1", "S1", context));
        AssessorTest.setOnline(true);

        // The sync stores the responses nested one level deeper in JSON, so their quotes arrive
        // escaped with backslashes.
        StudentListTest.syncBatch(AssessorTest.startFirstBatch(AssessorTest.login("assessor1", "pass123")));
        assertTrue(TestSupport.last("stored", "updateTestData_ForSync").get("responses").getAsString().contains("\\\"a\\\",\\\"true\\\""));
        assertEquals("1", dbHelper.GetTestSyncStatus("T1", "S1", context));
    }

    @Test
    public void timeOverSubmitsTheTest() throws Exception {
        dbHelper.updateAttendance("S1", "B1", context);
        startTheoryTest(studentLogin());
        // Advancing the clock by thirty minutes lets the test timer run out and submit on its own.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(30));
        TestSupport.waitUntil(() -> TestSupport.latestDialogText().contains("Thank you for submit your Test."));
        assertEquals("1", dbHelper.GetTestSyncStatus("T1", "S1", context));
    }

    @Test
    public void pagingFasterThanASecondKeepsTheTestClockRunning() throws Exception {
        dbHelper.updateAttendance("S1", "B1", context);
        TestPager test = startTheoryTest(studentLogin());
        answerAll(test);
        // Twenty page turns of 500 ms each make ten seconds, so the remaining time must read ten
        // seconds under thirty minutes.
        for (int page = 0; page < 20; page++) {
            test.findViewById(page % 2 == 0 ? R.id.img_previousbtn : R.id.img_nextbtn).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        assertEquals("29:50", ((TextView) test.findViewById(R.id.test_totalremainingtime_txt)).getText().toString());
    }

    @Test
    public void submitAsksForUnansweredAndReviewedQuestionsFirst() throws Exception {
        dbHelper.updateAttendance("S1", "B1", context);
        TestPager test = startTheoryTest(studentLogin());
        View pager = test.findViewById(R.id.test_pager);
        pager.findViewWithTag("191081").performClick();
        test.findViewById(R.id.img_nextbtn).performClick();
        // The second question is still unanswered, so submit is refused with a toast.
        test.findViewById(R.id.submittesttxt).performClick();
        assertEquals("please answer first!!", ShadowToast.getTextOfLatestToast());

        pager.findViewWithTag("291081").performClick();
        // Marking a question for review raises the review count, and submit is refused until it is
        // unmarked.
        test.findViewById(R.id.img_checkbtn).performClick();
        assertEquals("1", ((TextView) test.findViewById(R.id.quesmarkreviewtxt)).getText().toString());
        test.findViewById(R.id.submittesttxt).performClick();
        assertEquals("please unreview first!!", ShadowToast.getTextOfLatestToast());
        assertFalse(test.isFinishing());
    }

    @Test
    public void leavingTheTestFourTimesLocksIt() throws Exception {
        dbHelper.updateAttendance("S1", "B1", context);
        Student_Test_Activity dashboard = studentLogin();
        for (int leave = 1; leave <= 4; leave++) {
            TestPager test = startTheoryTest(dashboard);
            // Each pause finishes the test and raises the stored leave count, from 1 to 4 in turn.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(test);
            assertTrue(test.isFinishing());
            // Each new dashboard needs its own location before Start opens the test again.
            dashboard = locate(TestSupport.follow(test));
            assertEquals(String.valueOf(leave), dbHelper.GetTestCountStatus("T1", "S1", context));
        }
        // After the fourth leave the dashboard shows the test as locked.
        assertEquals("Test Locked", theoryButton(dashboard).getText().toString());
    }
}

/*
 * Runs the practical test from the student's dashboard under Robolectric. Each test starts from
 * batch B1's student list, reached through AssessorTest's login and checklist helpers. The
 * dashboard's practical card depends on attendance, on the student's ID and profile photos, and on
 * the server's state for the test, so a fresh dashboard is built after each change to read that
 * state again. The test screen is a ViewPager of questions with a running clock and a camera
 * recording. Leaving the screen saves the answers so the test can open again; submitting sends the
 * answers, the comment and the files to the server and sets the local sync status.
 */
package com.ixnorex.eeskill;

import android.app.Dialog;
import android.media.CamcorderProfile;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnorex.eeskill.Activities.Instructions;
import com.ixnorex.eeskill.Activities.Student_List_Activity;
import com.ixnorex.eeskill.Activities.Student_Test_Activity;
import com.ixnorex.eeskill.Activities.TestPager_Practical;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Helper.DBHelper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static com.ixnorex.eeskill.AssessorTest.row;
import static com.ixnorex.eeskill.AssessorTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The practical test that the assessor runs from the student's dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticalTest {
    /**
     * The student list reached in setUp. Row 0 of its list is student S1, the student every test
     * here works with.
     */
    private Student_List_Activity students;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        students = AssessorTest.startFirstBatch(AssessorTest.login("assessor1", "pass123"));
        // Camera 0 is registered as back-facing and given a low-quality camcorder profile, so the
        // recording code finds both a camera and a profile.
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(
                10, 1, 2, 2, 64000, 15, 176, 144, 3, 12200, 8000, 1));
    }

    /**
     * The practical card's button, whose text shows the card's state: Inactive, START TEST or
     * Completed.
     */
    private TextView practicalButton(Student_Test_Activity dashboard) {
        return dashboard.findViewById(R.id.txt_startforpractical);
    }

    /** The assessor takes S1's ID and profile photos. */
    private void prepareStudent() throws Exception {
        // Each photo is taken through its own icon in S1's row and saved from the camera result
        // that takePhoto delivers.
        row(students.findViewById(R.id.student_list), 0).findViewById(R.id.idimage).performClick();
        takePhoto(students, "student_id_image");
        row(students.findViewById(R.id.student_list), 0).findViewById(R.id.profile_image).performClick();
        takePhoto(students, "student_profile_image");
        // Called only for its layout pass, so the list shows the row rebound after the second
        // photo.
        row(students.findViewById(R.id.student_list), 0);
    }

    @Test
    public void practicalCardNeedsAttendanceAndPhotos() throws Exception {
        Student_Test_Activity dashboard = StudentTest.studentLogin();
        assertEquals("Inactive", practicalButton(dashboard).getText().toString());
        // Attendance alone is not enough: a dashboard built after the tick still shows Inactive,
        // and tapping the button asks for the photos.
        row(students.findViewById(R.id.student_list), 0).findViewById(R.id.chekAtendence).performClick();
        row(students.findViewById(R.id.student_list), 0);
        // A new dashboard is built after each change so that its cards read the stored state
        // again.
        dashboard = StudentTest.locate(Robolectric.buildActivity(Student_Test_Activity.class).setup().get());
        assertEquals("Inactive", practicalButton(dashboard).getText().toString());
        practicalButton(dashboard).performClick();
        assertTrue(TestSupport.latestDialogText().contains("Kindly click Images"));

        prepareStudent();
        dashboard = StudentTest.locate(Robolectric.buildActivity(Student_Test_Activity.class).setup().get());
        assertEquals("START TEST", practicalButton(dashboard).getText().toString());
        // With attendance and both photos, the card shows START TEST, and txt_start opens the
        // instructions screen.
        dashboard.findViewById(R.id.txt_start).performClick();
        assertTrue(TestSupport.follow(dashboard) instanceof Instructions);
    }

    @Test
    public void practicalCardShowsServerInactiveState() throws Exception {
        // S3 logs in with EN003 and st003. The server has this student's practical test closed,
        // and the dialog shows the server's message.
        Student_Test_Activity dashboard = StudentTest.studentLogin("EN003", "st003", "S3");
        assertEquals("Inactive", practicalButton(dashboard).getText().toString());
        practicalButton(dashboard).performClick();
        assertTrue(TestSupport.latestDialogText().contains("The practical test has not opened yet."));
    }

    /** A question without option a shows b first; the test opened again from its saved answers runs. */
    @Test
    public void practicalTestOpensAgainFromSavedAnswers() throws Exception {
        // Attendance is set in the database directly, without the checkbox and its server call.
        new DBHelper(RuntimeEnvironment.getApplication()).updateAttendance("S1", "B1", RuntimeEnvironment.getApplication());
        prepareStudent();
        Student_Test_Activity dashboard = StudentTest.studentLogin();
        // The tap stores the practical test JSON under test_data_practical_exam before follow
        // builds the test screen, so editing the JSON in between changes what the screen loads.
        practicalButton(dashboard).performClick();
        JsonObject testData = new JsonParser().parse(AppPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getString("test_data_practical_exam", "")).getAsJsonObject();
        // The path to the edited value is Practical, then json_english, then the first entry of
        // data, whose OPT1 becomes an empty string.
        testData.getAsJsonObject("Practical").getAsJsonObject("json_english").getAsJsonArray("data").get(0).getAsJsonObject().addProperty("OPT1", "");
        AppPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).saveString("test_data_practical_exam", testData.toString());
        TestPager_Practical test = TestSupport.follow(dashboard);
        // The pager's pages are built after the screen starts, so the test waits for the first
        // child before tapping an option by its tag.
        TestSupport.waitUntil(() -> ((ViewPager) test.findViewById(R.id.test_pager)).getChildCount() > 0);
        test.findViewById(R.id.test_pager).findViewWithTag("191082").performClick();

        // Leaving saves the test and returns to the dashboard, where it opens again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(test);
        // follow builds the dashboard that the paused test returned to.
        dashboard = StudentTest.locate(TestSupport.follow(test));
        practicalButton(dashboard).performClick();
        TestPager_Practical again = TestSupport.follow(dashboard);
        TestSupport.waitUntil(() -> ((ViewPager) again.findViewById(R.id.test_pager)).getChildCount() > 0);
        TextView clock = again.findViewById(R.id.test_totalremainingtime_txt);
        String started = clock.getText().toString();
        // Three seconds of looper time must change the clock text, which shows that the reopened
        // test's clock is visible and running.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(started + " " + clock.getText(), View.VISIBLE == clock.getVisibility() && !started.equals(clock.getText().toString()));
        again.findViewById(R.id.img_nextbtn).performClick();
        // Next moves the pager from page 0 to page 1.
        assertEquals(1, ((ViewPager) again.findViewById(R.id.test_pager)).getCurrentItem());
        // Pausing again saves this run as well before the test ends.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(again);
    }

    @Test
    public void practicalTestRecordsVideoAndReachesServer() throws Exception {
        // This time attendance is ticked through the row's checkbox, before the photos are taken.
        row(students.findViewById(R.id.student_list), 0).findViewById(R.id.chekAtendence).performClick();
        prepareStudent();
        Student_Test_Activity dashboard = StudentTest.studentLogin();
        assertEquals("START TEST", practicalButton(dashboard).getText().toString());
        practicalButton(dashboard).performClick();
        TestPager_Practical test = TestSupport.follow(dashboard);
        TestSupport.waitUntil(() -> ((ViewPager) test.findViewById(R.id.test_pager)).getChildCount() > 0);
        String page = TestSupport.texts(test.findViewById(R.id.test_pager)).toString();
        // texts gathers the strings shown in the pager, so the first question's text shows that
        // the test content loaded.
        assertTrue(page, page.contains("A lamp is fed through a single-pole switch on the live wire."));

        // Recording: the camera surface comes up, the first tap on play pauses, the second resumes.
        test.findViewById(R.id.record).performClick();
        SurfaceView camera = test.findViewById(R.id.CameraView);
        // Robolectric's fake surface holder only stores its callbacks. Calling surfaceCreated on
        // each one is what lets the recording start.
        for (SurfaceHolder.Callback callback : shadowOf(camera).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(camera.getHolder());
        }
        assertEquals(View.VISIBLE, test.findViewById(R.id.timer).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        String recorded = ((TextView) test.findViewById(R.id.timer)).getText().toString();
        // Over each three-second idle, the timer text must stay the same while paused and change
        // again once play is tapped a second time.
        test.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(recorded, ((TextView) test.findViewById(R.id.timer)).getText().toString());
        test.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(!recorded.equals(((TextView) test.findViewById(R.id.timer)).getText().toString()));
        // What the recorder wrote: Robolectric's MediaRecorder writes no file of its own.
        new FileOutputStream(AssessorTest.picture("vid_P1_S1.mp4")).close();

        View pager = test.findViewById(R.id.test_pager);
        // Page 0 is answered by tag, then Next moves to page 1, which is answered too. Submit and
        // the confirmation's positive button lead to the comment dialog.
        pager.findViewWithTag("191081").performClick();
        test.findViewById(R.id.img_nextbtn).performClick();
        pager.findViewWithTag("291081").performClick();
        test.findViewById(R.id.submittesttxt).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.comments) != null);
        Dialog comment = ShadowDialog.getLatestDialog();
        // Submitting an empty comment sets an error on the field and keeps the dialog open. The
        // second submit, with text, goes on to the server.
        comment.findViewById(R.id.submit).performClick();
        assertEquals("Comments is Required!", ((TextInputLayout) comment.findViewById(R.id.comments)).getError().toString());
        ((TextInputLayout) comment.findViewById(R.id.comments)).getEditText().setText("Wired the lamp safely");
        comment.findViewById(R.id.submit).performClick();
        TestSupport.waitUntil(() -> TestSupport.latestDialogText().contains("Thank you for submit your Test."));

        // TestSupport.last reads the last recorded call of the given name. The activity log
        // carries test P1, and the practical save carries the typed comment.
        assertEquals("P1", TestSupport.last("requests", "insertAssessorActivityLog").get("testId").getAsString());
        assertEquals("Wired the lamp safely", TestSupport.last("requests", "saveTestDataforPracticle").get("comment").getAsString());
        String uploads = TestSupport.server().state().getAsJsonArray("uploads").toString();
        // Uploaded names join a prefix, the test id and the student id. For example, Id, Profile
        // and vid with P1 and S1 give Id_P1_S1.jpg, Profile_P1_S1.jpg and vid_P1_S1.mp4.
        assertTrue(uploads, uploads.contains("Id_P1_S1.jpg") && uploads.contains("Profile_P1_S1.jpg") && uploads.contains("vid_P1_S1.mp4"));
        DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
        // The local sync status uses the key B1-P1, which joins the batch id and the test id with
        // a dash, and reads 1 after the submit.
        assertEquals("1", dbHelper.GetTestSyncStatus("B1-P1", "S1", RuntimeEnvironment.getApplication()));
        dashboard = Robolectric.buildActivity(Student_Test_Activity.class).setup().get();
        // A freshly built dashboard shows the finished practical as Completed.
        assertEquals("Completed", practicalButton(dashboard).getText().toString());
    }
}

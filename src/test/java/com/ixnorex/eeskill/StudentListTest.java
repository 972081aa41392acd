/*
 * Checks the student list's actions under Robolectric: ticking attendance, logging a student out,
 * taking student, assessor and batch photos, and syncing a batch through the feedback dialog. Each
 * test starts from batch B1's student list, reached through AssessorTest's login and checklist
 * helpers after a GPS fix of 28.61, 77.2 is set, so the saved GPS strings are known in advance.
 * Tests seed rows through DBHelper, drive the list's rows and its options menu, and check both the
 * local database and the requests and state recorded by the test server. AssessorTest.setOnline
 * switches the network to reach the offline answers.
 */
package com.ixnorex.eeskill;

import android.content.Context;
import android.database.DatabaseUtils;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.ixnorex.eeskill.Activities.Student_List_Activity;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Helper.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.ixnorex.eeskill.AssessorTest.picture;
import static com.ixnorex.eeskill.AssessorTest.row;
import static com.ixnorex.eeskill.AssessorTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The student list's jobs: attendance, student logout and photos, the assessor's photos and the
 * sync of a batch.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentListTest {
    private Context context;
    private DBHelper dbHelper;
    private Student_List_Activity students;
    /**
     * Created once by menu() and reused, so items read later are the same ones whose titles the
     * screen set.
     */
    private Menu menu;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        context = RuntimeEnvironment.getApplication();
        dbHelper = new DBHelper(context);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // The screen puts this simulated fix into its saved GPS strings, for example 28.61,77.2 in
        // the record of the Submit photo.
        location.setLatitude(28.61);
        location.setLongitude(77.2);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(location);
        students = AssessorTest.startFirstBatch(AssessorTest.login("assessor1", "pass123"));
    }

    private View studentRow(int position) {
        return row(students.findViewById(R.id.student_list), position);
    }

    /** Selects a menu item, creating the options menu as the action bar does. */
    private void menu(int id) {
        // The options menu is built once, as the action bar would build it, and reused on later
        // calls, so any state the screen puts on items stays readable.
        if (menu == null) {
            menu = new RoboMenu(students);
            students.onCreateOptionsMenu(menu);
        }
        students.onOptionsItemSelected(menu.findItem(id));
    }

    /** Takes the assessor's Submit photo, then syncs with the feedback dialog filled in. */
    static void syncBatch(Student_List_Activity students) throws Exception {
        // Sync is refused until the Submit photo exists, so that photo is taken first through the
        // submit item.
        Menu menu = new RoboMenu(students);
        students.onCreateOptionsMenu(menu);
        students.onOptionsItemSelected(menu.findItem(R.id.menu_item_submit));
        takePhoto(students, "Submit_Image");

        students.onOptionsItemSelected(menu.findItem(R.id.menu_item_sync));
        android.app.Dialog feedback = ShadowDialog.getLatestDialog();
        ((Switch) feedback.findViewById(R.id.swtich_feedback3)).setChecked(true);
        ((TextInputLayout) feedback.findViewById(R.id.comments)).getEditText().setText("Centre well run");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // The first submit, made before the five feedback photos are taken, is refused with a
        // request for images.
        assertTrue(TestSupport.latestDialogText().contains("Please Click Images"));
        // The photos ASSESSOR_FEEDBACK5 to ASSESSOR_FEEDBACK9 are taken for images 5 to 9 of the
        // dialog, with i + 5 matching each index.
        int[] images = {R.id.Afeedback5_image, R.id.Afeedback6_image, R.id.Afeedback7_image, R.id.Afeedback8_image, R.id.Afeedback9_image};
        for (int i = 0; i < images.length; i++) {
            feedback.findViewById(images[i]).performClick();
            takePhoto(students, "ASSESSOR_FEEDBACK" + (i + 5));
        }
        feedback.findViewById(R.id.feedback_submit).performClick();
        // The sync runs in steps after the submit, so the test waits for the final dialog.
        TestSupport.waitUntil(() -> TestSupport.latestDialogText().contains("Successfully Synced!!"));
    }

    @Test
    public void attendanceTickReachesServerAndUnlocksTheoryTest() throws Exception {
        // The sync log row for test T1 and student S1 gets a count status of 4, which the
        // attendance tick must reset to 0.
        dbHelper.insertTestSyncLog("T1", "S1", context);
        dbHelper.updateTestCountStatus("T1", "S1", "4", context);
        ((CheckBox) studentRow(0).findViewById(R.id.chekAtendence)).performClick();
        // Attendance reaches the server in the background. The condition rethrows any failure
        // unchecked so that waitUntil can keep polling it.
        TestSupport.waitUntil(() -> {
            try {
                return TestSupport.server().state().getAsJsonObject("attendance").has("P1-S1");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The server keys attendance by test and student, as P1-S1, and stores 1 for this tick.
        assertEquals("1", TestSupport.server().state().getAsJsonObject("attendance").get("P1-S1").getAsString());
        assertEquals("1", dbHelper.getChekAttendence("S1", "B1", context));
        assertEquals("0", dbHelper.GetTestCountStatus("T1", "S1", context));
        assertTrue(((CheckBox) studentRow(0).findViewById(R.id.chekAtendence)).isChecked());
    }

    @Test
    public void studentLogoutAnswersSuccessFailureAndOffline() throws Exception {
        // Row 1 is student S2, whose logout the server accepts.
        studentRow(1).findViewById(R.id.logout).performClick();
        TestSupport.waitUntil(() -> TestSupport.latestDialogText().contains("Successfully Logout..."));

        // A student the server does not know is refused.
        AppPreferenceManager.getInstance(context).saveString("STUDENTLISTBATCH_DATAB1A1",
                AppPreferenceManager.getInstance(context).getString("STUDENTLISTBATCH_DATAB1A1", "").replace("\"S2\"", "\"S9\""));
        // The cached student list has S2 replaced by S9, and the screen is rebuilt from the same
        // intent, so row 1 now carries an id the server refuses.
        students = org.robolectric.Robolectric.buildActivity(Student_List_Activity.class, students.getIntent()).setup().get();
        studentRow(1).findViewById(R.id.logout).performClick();
        TestSupport.waitUntil(() -> TestSupport.latestDialogText().contains("Please Try Again to Logout!!"));

        AssessorTest.setOnline(false);
        // Offline, the logout is refused on the device, and no call is made.
        studentRow(0).findViewById(R.id.logout).performClick();
        assertTrue(TestSupport.latestDialogText().contains("Please Connect your internet first!!"));
    }

    @Test
    public void studentIdPhotoIsSavedAndTurnsIconBlue() throws Exception {
        studentRow(0).findViewById(R.id.idimage).performClick();
        takePhoto(students, "student_id_image");
        // The ID photo is saved under the test id and the student id, here as Id_P1_S1.jpg.
        assertTrue(picture("Id_P1_S1.jpg").exists());
        // The IdImage status for P1 and S1 still reads false after the photo is taken.
        assertFalse(dbHelper.getBatchImageStatusAdapter("P1", "S1", "IdImage", context));
        ImageView icon = studentRow(0).findViewById(R.id.idimage);
        // The rebound row shows the blue camera drawable once the photo exists.
        assertEquals(R.drawable.ic_camera_alt_blue_24dp, shadowOf(icon.getDrawable()).getCreatedFromResId());

        studentRow(0).findViewById(R.id.idimage).performClick();
        ShadowActivity.IntentForResult next = shadowOf(students).getNextStartedActivityForResult();
        // A second tap must not open the camera: either nothing is started, or what is started is
        // not an image capture.
        assertTrue(next == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction()));
    }

    @Test
    public void assessorSubmitAndBatchPhotosAreTakenOnce() throws Exception {
        menu(R.id.menu_item_submit);
        takePhoto(students, "Submit_Image");
        assertTrue(picture("Assessor2_A1_B1.jpg").exists());
        // The Submit photo is saved as Assessor2_A1_B1.jpg, and its database record joins the GPS
        // fix and the file name with a dash.
        assertEquals("28.61,77.2-Assessor2_A1_B1.jpg", dbHelper.getAccessorImageGps("B1", context));
        menu(R.id.menu_item_submit);
        assertTrue(TestSupport.latestDialogText().contains("Already Submit!!"));

        menu(R.id.menu_batchimges_2);
        takePhoto(students, "batch2");
        // Batch photo 2 of batch B1 becomes Batch_B1_2.jpg, and a second try is refused.
        assertTrue(picture("Batch_B1_2.jpg").exists());
        menu(R.id.menu_batchimges_2);
        assertTrue(TestSupport.latestDialogText().contains("User has alredy Clik images!!"));
        // The date item's title is read from the same menu object that the screen filled.
        assertEquals("2020-01-01 00:00:00", menu.findItem(R.id.menu_item_date).getTitle().toString());
    }

    @Test
    public void syncIsRefusedWithoutSubmitOfflineAndOnceDone() throws Exception {
        menu(R.id.menu_item_sync);
        // Sync is refused in this order: first with no Submit photo, then with no network; only
        // after both are met does the feedback dialog open.
        assertTrue(TestSupport.latestDialogText().contains("You can not sync without submit!"));
        menu(R.id.menu_item_submit);
        takePhoto(students, "Submit_Image");
        AssessorTest.setOnline(false);
        menu(R.id.menu_item_sync);
        assertTrue(TestSupport.latestDialogText().contains("Please Connect Internet Before Sync!"));
        AssessorTest.setOnline(true);

        // A sync that the network dropped, of a finished practical test: the feedback asked again
        // starts with every answer off, its comment may hold quotes, and the attendance is sent.
        dbHelper.insertTestData("B1-P1", "201", "Wire a lamp", "Correct", "Wrong", "", "", "", "", "", "", "1", "0", "Basics",
                "7", "1", "0", "", "1", "", "", "", "", "", "", "", "", "12", "0", "S1",
                "2024-01-01 10:00:00", "2024-01-01 10:00:12", "", "1", "", "28.61,77.2", "", context, "Practical", "Completed", "1", "B1");
        dbHelper.insertTestSyncLog("B1-P1", "S1", context);
        menu(R.id.menu_item_sync);
        android.app.Dialog feedback = ShadowDialog.getLatestDialog();
        ((Switch) feedback.findViewById(R.id.swtich_feedback1)).setChecked(true);
        ((TextInputLayout) feedback.findViewById(R.id.comments)).getEditText().setText("First try");
        int[] images = {R.id.Afeedback5_image, R.id.Afeedback6_image, R.id.Afeedback7_image, R.id.Afeedback8_image, R.id.Afeedback9_image};
        for (int i = 0; i < images.length; i++) {
            feedback.findViewById(images[i]).performClick();
            takePhoto(students, "ASSESSOR_FEEDBACK" + (i + 5));
        }
        // The submit goes out with the network off, so this sync fails and the feedback dialog
        // must be asked again.
        AssessorTest.setOnline(false);
        feedback.findViewById(R.id.feedback_submit).performClick();
        AssessorTest.setOnline(true);
        JsonObject stored = TestSupport.server().state().getAsJsonObject("stored");
        // Stored attendances are counted before the retry, since the failed try may have stored
        // none. The retry must add exactly one.
        int attendances = stored.has("saveStudentAttendance_ForSync") ? stored.getAsJsonArray("saveStudentAttendance_ForSync").size() : 0;
        menu(R.id.menu_item_sync);
        feedback = ShadowDialog.getLatestDialog();
        ((TextInputLayout) feedback.findViewById(R.id.comments)).getEditText().setText("Said \"ready\"");
        // The retry is submitted with only a comment filled in, so every value sent must be 0.
        feedback.findViewById(R.id.feedback_submit).performClick();
        TestSupport.waitUntil(() -> TestSupport.latestDialogText().contains("Successfully Synced!!"));
        JsonObject closing = TestSupport.last("requests", "mailFeedbackandChecklistservice");
        assertEquals("Said \"ready\"", closing.get("msg").getAsString());
        // There are eleven comma-separated values, one per feedback switch. All are 0 because the
        // retried dialog starts with every switch off, even though switch 1 was on in the failed
        // try.
        assertEquals("0,0,0,0,0,0,0,0,0,0,0", closing.get("feedbackValues").getAsString());
        assertEquals(attendances + 1, TestSupport.server().state().getAsJsonObject("stored").getAsJsonArray("saveStudentAttendance_ForSync").size());
        // The attendance sent carries P1, the test id taken from the local key B1-P1.
        assertEquals("P1", TestSupport.last("stored", "saveStudentAttendance_ForSync").get("testId").getAsString());
        // Setting B1_FeedBack to 1 marks batch B1 as synced, and from then on sync is refused with
        // Syncing is Done.
        AppPreferenceManager.getInstance(context).saveString("B1_FeedBack", "1");
        menu(R.id.menu_item_sync);
        assertTrue(TestSupport.latestDialogText().contains("Syncing is Done!!"));
    }

    @Test
    public void databaseUpgradeMakesEveryTableAgain() {
        // onUpgrade from version 1 to 2 loses the checklist record that setUp saved.
        dbHelper.onUpgrade(dbHelper.getWritableDatabase(), 1, 2);
        assertFalse(dbHelper.checkListInsertOrNot("B1", "A1", "CheckPointsform", context));
    }

    /** A finished theory test, stored as the test screen stores it, is sent by the whole chain. */
    @Test
    public void syncSendsFinishedTestFeedbackAndFiles() throws Exception {
        dbHelper.insertTestData("T1", "101", "Which colour is the earth wire?", "Green", "Red", "Blue", "Black", "", "", "", "", "1", "0", "Basics",
                "7", "1", "0", "", "1", "", "", "", "", "", "", "", "", "12", "0", "S1",
                "2024-01-01 10:00:00", "2024-01-01 10:00:12", "", "1", "", "28.61,77.2", "", context, "Theory", "Completed", "1", "B1");
        dbHelper.insertTestSyncLog("T1", "S1", context);
        // The test is marked Completed for S1, with its GPS fix and finish time, before the sync
        // runs.
        dbHelper.updateTestStatus("T1", "Completed", "S1", "", "28.61,77.2", "2024-01-01 10:05:00", context);
        syncBatch(students);

        // Both the answers and the test result reach the server under test id T1.
        JsonObject answers = TestSupport.last("stored", "updateTestData_ForSync");
        assertEquals("T1", answers.get("testId").getAsString());
        assertTrue(answers.get("responses").getAsString().contains("1"));
        assertEquals("T1", TestSupport.last("stored", "saveTestData_ForSync").get("testId").getAsString());
        String closing = TestSupport.last("requests", "mailFeedbackandChecklistservice").toString();
        // The third feedback value is 1 because syncBatch turns on swtich_feedback3. The comment
        // and the Submit photo's name travel in the same closing call.
        assertTrue(closing, closing.contains("0,0,1,0,0,0,0,0,0,0,0") && closing.contains("Centre well run") && closing.contains("Assessor2_A1_B1.jpg"));
        assertEquals("1", dbHelper.GetTestSyncStatus("T1", "S1", context));
        // After the sync, the sync status of T1 for S1 is 1 and its local answers are removed.
        assertEquals(0, dbHelper.getAllTestData("T1", "S1", context).size());
        // Checkpoint photos are uploaded after the sync dialog, so the test polls until
        // Enrolmentform_B1.jpg from the checklist appears among the uploads.
        TestSupport.waitUntil(() -> {
            try {
                return TestSupport.server().state().getAsJsonArray("uploads").toString().contains("Enrolmentform_B1.jpg");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The uploaded checkpoint photo is marked as sent.
        TestSupport.waitUntil(() -> DatabaseUtils.longForQuery(dbHelper.getReadableDatabase(),
                "select count(*) from ACESSOR_CHECKPOINTS_IMAGE where BATCH_IMAGE_TYPE = ? and SYNC_STATUS = '1'", new String[]{"Enrolmentform"}) == 1);
    }
}

/*
 * Drives the assessor's screens under Robolectric against the test server: it builds each
 * activity, presses its views and follows the activity it starts to reach the next screen. The
 * static helpers for login, list rows, network state, the checklist and camera photos are reused
 * by the other test classes, which chain them to reach batch B1's student list. Login leaves the
 * day's date and the assessor id in AppPreferenceManager and the students and tests in DBHelper,
 * and later tests read that state to check where the splash goes and what was saved. Photos are
 * written as files before the camera result is delivered, and the picture folder can be blocked to
 * reach the failure paths.
 */
package com.ixnorex.eeskill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.ixnorex.eeskill.Activities.Batch_Activity;
import com.ixnorex.eeskill.Activities.Login_Activity;
import com.ixnorex.eeskill.Activities.NoInternetActivity;
import com.ixnorex.eeskill.Activities.Splash_Activity;
import com.ixnorex.eeskill.Activities.Student_List_Activity;
import com.ixnorex.eeskill.Activities.TestVideo;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Helper.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The assessor's side up to the student list: start, login, no internet, batch list, batch start,
 * and the video folder screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessorTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The test server is set up before any screen is built, since login and the later screens
        // send their calls to it and later assertions read its state().
        TestSupport.server();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the login screen right after the click without waiting for its reply, so the caller
     * chooses what to wait for: the screen finishing on success, or a dialog or a field error on
     * failure.
     */
    static Login_Activity typeLogin(String user, String password) {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((TextInputLayout) login.findViewById(R.id.input_username)).getEditText().setText(user);
        ((TextInputLayout) login.findViewById(R.id.input_password)).getEditText().setText(password);
        login.findViewById(R.id.btn_assessor_login).performClick();
        return login;
    }

    /** Logs in as the given assessor and opens the batch list that the login reaches. */
    static Batch_Activity login(String user, String password) throws Exception {
        // A successful login finishes the login screen. follow then builds the activity it
        // started, which the caller expects to be the batch list.
        Login_Activity login = typeLogin(user, password);
        TestSupport.waitUntil(login::isFinishing);
        return TestSupport.follow(login);
    }

    /**
     * The measure and layout pass after the scroll, at a fixed 480 by 800, is what binds the rows
     * around the given position so that its view holder can be found. Some callers discard the
     * result and call this only for that layout pass, which shows rows rebound after a change.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Changes the application's one ConnectivityManager for the rest of the test. Online gives a
     * connected Wi-Fi network; offline clears the active network so the app finds none. Nothing
     * resets it, so a test that goes offline must go back online itself before it needs the
     * network again.
     */
    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online) {
            shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        } else {
            shadowOf(manager).setActiveNetworkInfo(null);
        }
    }

    @Test
    public void splashOpensLoginWithoutTodaysLogin() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // The splash starts its next screen after a delay, so the test polls until an activity has
        // been started instead of checking at once.
        TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(TestSupport.follow(splash) instanceof Login_Activity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashClosedBeforeItsTimeOpensNoScreen() throws Exception {
        ActivityController<Splash_Activity> splash = Robolectric.buildActivity(Splash_Activity.class).setup();
        splash.pause().stop().destroy();
        // Real time passes first, and idle() then runs whatever the main looper holds. A start
        // still scheduled by the closed splash would therefore have happened by the assertion.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }

    @Test
    public void splashOpensBatchListAfterTodaysLogin() throws Exception {
        // Logging in first stores today's date under accessorcurrentdate, and that stored date is
        // what sends this second splash to the batch list.
        login("assessor1", "pass123");
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(TestSupport.follow(splash) instanceof Batch_Activity);
    }

    @Test
    public void loginDownloadsStudentsAndTestsThenShowsBatches() throws Exception {
        Batch_Activity batches = login("assessor1", "pass123");
        AppPreferenceManager preferences = AppPreferenceManager.getInstance(context);
        // The expected date is formatted from the clock as dd/MM/yyyy in Locale.US, the form in
        // which the login must store it.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()), preferences.getString("accessorcurrentdate", ""));
        assertEquals("A1", preferences.getString("ACCESSOR_ID", ""));
        // The key joins a prefix with the batch id and the assessor id: STUDENTLISTBATCH_DATA plus
        // B1 plus A1 gives STUDENTLISTBATCH_DATAB1A1, which holds the student list of that batch.
        assertTrue(preferences.getString("STUDENTLISTBATCH_DATAB1A1", "").contains("EN002"));
        assertTrue(new DBHelper(context).chekStudentexist("EN001", "st001", context));
        // The test read back from the database for student S1 in batch B1 carries theory test id
        // T1, so the login also stored the tests locally.
        assertEquals("T1", new DBHelper(context).getPracticalTest("S1", "B1", context).getTheory().getTest_information().getData().getTEST_ID());
        String screen = TestSupport.screen(batches);
        assertTrue(screen, screen.contains("Asha Rao") && screen.contains("Electrician Batch 1") && screen.contains("Plumber Batch 2"));
    }

    @Test
    public void loginAnswersWrongPasswordAndEmptyField() throws Exception {
        Login_Activity login = typeLogin("assessor1", "wrong");
        // A wrong password has to go to the server, so the test waits for the dialog that carries
        // the server's reply.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && TestSupport.latestDialogText().contains("Invalid username or password!"));
        assertNull(shadowOf(login).getNextStartedActivity());

        // An empty password is refused on the screen itself, so the field error is there at once
        // with no waiting, and no screen is started.
        Login_Activity empty = typeLogin("assessor1", "");
        assertEquals("Please enter your password", ((TextInputLayout) empty.findViewById(R.id.input_password)).getError().toString());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void offlineLoginOpensNoInternetScreenThatStaysUntilOnline() throws Exception {
        setOnline(false);
        Login_Activity login = typeLogin("assessor1", "pass123");
        // Offline, the login starts the no-internet screen for a result instead of calling the
        // server.
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(NoInternetActivity.class.getName(), started.getComponent().getClassName());

        NoInternetActivity noInternet = Robolectric.buildActivity(NoInternetActivity.class, started).setup().get();
        // While offline, both Try again and Back leave the screen open, so the user cannot get
        // past it without a network.
        noInternet.findViewById(R.id.btnNoInternetTryAgain).performClick();
        noInternet.onBackPressed();
        assertFalse(noInternet.isFinishing());
        setOnline(true);
        // The looper is run after going online so that any work queued by the network change is
        // done before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        noInternet.findViewById(R.id.btnNoInternetTryAgain).performClick();
        // Online, Try again closes the screen with RESULT_OK, the result the login screen started
        // it for.
        assertTrue(noInternet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(noInternet).getResultCode());
    }

    @Test
    public void batchListWithoutBatchesAndLogout() throws Exception {
        // The reply for assessor2 has no batches, so the empty-state layout replaces the list.
        Batch_Activity batches = login("assessor2", "pass456");
        assertEquals(View.VISIBLE, batches.findViewById(R.id.layout_nobatch).getVisibility());
        assertEquals(View.GONE, batches.findViewById(R.id.batch_list).getVisibility());

        // Logout asks for confirmation first. The positive button clears the stored date and
        // assessor id to empty strings and opens the login screen once the looper has run the
        // queued work.
        batches.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppPreferenceManager.getInstance(context).getString("accessorcurrentdate", ""));
        assertEquals("", AppPreferenceManager.getInstance(context).getString("ACCESSOR_ID", ""));
        assertTrue(TestSupport.follow(batches) instanceof Login_Activity);
    }

    @Test
    public void inactiveBatchShowsAlert() throws Exception {
        Batch_Activity batches = login("assessor1", "pass123");
        // The batch in the second row is one the screen treats as inactive, so Start shows the
        // alert and opens nothing.
        row(batches.findViewById(R.id.batch_list), 1).findViewById(R.id.txt_start).performClick();
        assertTrue(TestSupport.latestDialogText().contains("Your Test is Inactive Now. Please Contact Admin!"));
        assertNull(shadowOf(batches).getNextStartedActivity());
    }

    /** Starts the first batch: ticks every checkpoint, takes the ten photos and presses Done. */
    static Student_List_Activity startFirstBatch(Batch_Activity batches) throws Exception {
        // Done is pressed only after fillChecklist has enabled it. follow then opens the student
        // list that the Done press started.
        fillChecklist(batches).performClick();
        return TestSupport.follow(batches);
    }

    /** Opens the first batch's checklist, takes the ten photos and ticks every checkpoint; gives Done. */
    static View fillChecklist(Batch_Activity batches) throws Exception {
        // Start on the first batch opens the checklist as a dialog, so its rows and its Done
        // button are looked up inside that dialog, not inside the activity.
        row(batches.findViewById(R.id.batch_list), 0).findViewById(R.id.txt_start).performClick();
        Dialog checklist = ShadowDialog.getLatestDialog();
        RecyclerView points = checklist.findViewById(R.id.chekpointdata);
        View done = checklist.findViewById(R.id.done);
        String[] photos = {"ClassroomPicture", "Feedbackform", "Attendance", "Enrolmentform", "Branding1", "Branding2", "Center", "Center1", "Center2", "Center3"};
        // photoRows holds 1-based checkpoint numbers, paired by index with photos, so each row
        // position is one less. For example, Feedbackform at index 1 is checkpoint 10, position 9.
        // Each photo is saved under its name plus _B1.jpg, such as Feedbackform_B1.jpg.
        int[] photoRows = {3, 10, 11, 12, 14, 17, 18, 19, 20, 21};
        for (int i = 0; i < photoRows.length; i++) {
            row(points, photoRows[i] - 1).findViewById(R.id.attach_option).performClick();
            takePhoto(batches, photos[i]);
            assertTrue(photos[i], picture(photos[i] + "_B1.jpg").exists());
        }
        // All 21 switches are ticked in order, and Done is checked before each tick. It must
        // therefore stay disabled through the first 20 ticks and become enabled only after the
        // 21st.
        for (int position = 0; position < 21; position++) {
            assertFalse(done.isEnabled());
            ((Switch) row(points, position).findViewById(R.id.yes_no)).performClick();
        }
        assertTrue(done.isEnabled());
        return done;
    }

    /** Answers the camera intent that the screen started last with a photo under the given name. */
    static void takePhoto(Activity screen, String name) throws Exception {
        // The screen must already have started a camera intent for a result. The photo file is
        // written to the root of external storage under the given name before the result arrives.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        TestSupport.photo(new File(Environment.getExternalStorageDirectory(), name + ".jpg"));
        // The result carries no data Intent, so whatever the screen saves can come only from the
        // file written just above.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    static File picture(String name) {
        // An empty name gives the NSDC_EESKILL folder itself, which tests list, delete or block.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NSDC_EESKILL/" + name);
    }

    /** The picture folder cannot be made: its name links to a place under a plain file. */
    static void blockPictureFolder() throws IOException {
        // The link points to NSDC_EESKILL inside a regular file, a path that can never become a
        // folder, so making the picture folder there fails. createSymbolicLink fails if the folder
        // already exists, so callers remove it first.
        File plain = File.createTempFile("plain", ".txt");
        Files.createSymbolicLink(picture("").toPath(), new File(plain, "NSDC_EESKILL").toPath());
    }

    @Test
    public void checklistDoneOpensStudentListAndIsAskedOnce() throws Exception {
        Batch_Activity batches = login("assessor1", "pass123");
        Student_List_Activity students = startFirstBatch(batches);
        // After Done, the database records the CheckPointsform checklist for batch B1 and assessor
        // A1.
        assertTrue(new DBHelper(context).checkListInsertOrNot("B1", "A1", "CheckPointsform", context));
        String screen = TestSupport.screen(students);
        assertTrue(screen, screen.contains("Meena Devi") && screen.contains("Arjun Singh"));

        Dialog checklist = ShadowDialog.getLatestDialog();
        // Starting the same batch again goes straight to the student list. The latest dialog is
        // still the first checklist, so no new checklist was shown.
        row(batches.findViewById(R.id.batch_list), 0).findViewById(R.id.txt_start).performClick();
        assertTrue(TestSupport.follow(batches) instanceof Student_List_Activity);
        assertTrue(ShadowDialog.getLatestDialog() == checklist);

        // Another batch's checklist starts with no ticks.
        row(batches.findViewById(R.id.batch_list), 2).findViewById(R.id.txt_start).performClick();
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.done).isEnabled());
    }

    @Test
    public void checklistDoneWithoutPictureFolderStaysOnChecklist() throws Exception {
        Batch_Activity batches = login("assessor1", "pass123");
        View done = fillChecklist(batches);
        // The photos taken by fillChecklist are removed before the folder, since File.delete
        // removes only an empty folder.
        for (File photo : picture("").listFiles()) {
            assertTrue(photo.delete());
        }
        assertTrue(picture("").delete());
        // With the folder blocked, Done cannot save into it, so the screen shows a toast and keeps
        // the checklist dialog open.
        blockPictureFolder();
        done.performClick();
        assertEquals("No Such File in directory", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoScreenPreparesVideoFolder() throws Exception {
        TestVideo video = Robolectric.buildActivity(TestVideo.class).setup().get();
        blockPictureFolder();
        // The first tap meets the blocked folder and must not end the test with an exception.
        video.findViewById(R.id.btn_compress).performClick();
        // Files.delete removes the link itself, not the path it points to, so the second tap can
        // create the folder and its Video subfolder.
        Files.delete(picture("").toPath());
        video.findViewById(R.id.btn_compress).performClick();
        assertTrue(picture("Video").isDirectory());
    }
}

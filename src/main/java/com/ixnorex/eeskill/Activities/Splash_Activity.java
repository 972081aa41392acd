/*
 * Shows a landscape splash with a progress bar that a background thread fills over about two
 * seconds. It then sends the user to the batch list if the stored login date is today, otherwise
 * to the login screen. The Active flag is shared between that thread and onDestroy; closing the
 * splash clears it and prevents navigation.
 */
package com.ixnorex.eeskill.Activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.crashlytics.android.Crashlytics;
import com.ixnorex.eeskill.Helper.AppPreferenceManager;
import com.ixnorex.eeskill.Pojos.ChecklistPojo;
import com.ixnorex.eeskill.R;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Splash_Activity extends Base_Activity {


    /**
     * Total wait in milliseconds; the loop advances in 200 ms steps, so there are ten steps at
     * most.
     */
    private static final int TIMER_RUNTIME = 2000;
    private boolean Active;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_spalsh);
        try {

            Fabric.with(this, new Crashlytics());
            progressBar = (ProgressBar) findViewById(R.id.progressBar2);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            Thread mThread = new Thread() {
                @Override
                public void run() {
                    Active = true;
                    int waited = 0;
                    try {
                        // The loop ends when waited reaches 2000 or Active becomes false.
                        while (Active && (waited < TIMER_RUNTIME)) {
                            sleep(200);
                            // Re-checked after sleeping, so a splash closed mid-sleep neither
                            // advances nor updates the bar.
                            if (Active) {
                                waited += 200;
                                updateProgress(waited);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // finally makes sure navigation still happens if the wait loop is
                        // interrupted or throws, unless the splash was closed first.
                        if (Active) {
                            onContinue();
                        }
                    }
                }
            };

            mThread.start();
        } catch (Exception e) {
        }

    }


    @Override
    protected void onDestroy() {
        // Closing the splash stops the wait, and no next screen is opened.
        Active = false;
        super.onDestroy();
    }

    /**
     * Update the progress bar
     */
    public void updateProgress(final int timePassed) {
        if (null != progressBar) {
            // Scales elapsed time to the bar's range: with max 100 and 600 ms passed, 100 * 600 /
            // 2000 = 30. Multiplying before dividing keeps integer division from truncating to 0.
            final int progress = progressBar.getMax() * timePassed / TIMER_RUNTIME;
            progressBar.setProgress(progress);
        }
    }

    /**
     * Calls other activity when the progress is completed
     */
    public void onContinue() {
        checkLoginStatus();
    }

    private void checkLoginStatus() {

        // The stored date matches only if it was written in this exact dd/MM/yyyy form, since the
        // check is a string comparison.
        SimpleDateFormat systemdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date date = new Date();

        // An empty default never equals a formatted date, so a missing value leads to the login
        // screen.
        String currentDate = AppPreferenceManager.getInstance(context).getString("accessorcurrentdate", "");
        String systemDate = systemdf.format(date);

        // A login made today is still valid, so go straight to the batch list
        if (currentDate.equalsIgnoreCase(systemDate)) {
            // The stored checklist JSON is parsed and sent to Batch_Activity under the "checkList"
            // extra.
            String checkList_object = AppPreferenceManager.getInstance(context).getString("checkList", "");
            ChecklistPojo list_forms = new Gson().fromJson(checkList_object, ChecklistPojo.class);
            Intent i = new Intent(context, Batch_Activity.class);
            i.putExtra("checkList", list_forms);
            gotoActivity(i);
        } else {
            gotoActivity(Login_Activity.class);
        }

        // Finishing in either case keeps the splash out of the back stack.
        finish();

    }
}

package com.ixnorex.eeskill.Helper;

import android.app.Activity;
import android.widget.TextView;

/**
 * Shows the time left of a test each second and tells its listener when it reaches zero. stop()
 * pauses it and start() resumes from the time left.
 */
public class CountdownTimer extends StopWatchTimer {
    private OnCountdownFinish onCountdownFinish;

    public CountdownTimer(Activity activity, int seconds, TextView textView) {
        super(activity, seconds, textView);
    }

    public void setOnCountdownFinish(OnCountdownFinish onCountdownFinish) {
        this.onCountdownFinish = onCountdownFinish;
    }

    public int getRemainingTimeinSeconds() {
        return seconds;
    }

    @Override
    void onTick() {
        seconds--;
        show();
        if (seconds <= 0) {
            stop();
            if (onCountdownFinish != null) {
                onCountdownFinish.onCountdownFinish();
            }
        }
    }
}

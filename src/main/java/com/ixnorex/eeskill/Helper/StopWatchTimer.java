package com.ixnorex.eeskill.Helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts the seconds spent on the current question and shows them as mm:ss each second. It may
 * be built off the UI thread; start, stop and reset run on it. The part of a second already
 * counted when it stops is kept for the next start, so paging does not lose time.
 */
public class StopWatchTimer {
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private long secondStart;
    private long counted;
    int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                secondStart = SystemClock.uptimeMillis();
                counted = 0;
                onTick();
                if (running) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    public StopWatchTimer(Activity activity, int seconds, TextView textView) {
        this.seconds = seconds;
        this.textView = textView;
    }

    /** Starts or resumes the clock. */
    public void start() {
        if (!running) {
            running = true;
            show();
            secondStart = SystemClock.uptimeMillis();
            handler.postDelayed(tick, 1000 - counted);
        }
    }

    public void stop() {
        if (running) {
            counted = Math.min(999, counted + SystemClock.uptimeMillis() - secondStart);
        }
        running = false;
        handler.removeCallbacks(tick);
    }

    public void reset() {
        seconds = 0;
        counted = 0;
        show();
    }

    public int getTotalTimeinSeconds() {
        return seconds;
    }

    void onTick() {
        seconds++;
        show();
    }

    void show() {
        textView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}

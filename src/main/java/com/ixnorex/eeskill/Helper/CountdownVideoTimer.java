package com.ixnorex.eeskill.Helper;

import android.app.Activity;
import android.widget.TextView;

/**
 * The recording clock of the practical test's video: counts up from the given second while the
 * recording runs.
 */
public class CountdownVideoTimer extends StopWatchTimer {
    public CountdownVideoTimer(Activity activity, int seconds, TextView textView) {
        super(activity, seconds, textView);
    }
}

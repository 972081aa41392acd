package com.ixnorex.eeskill.Helper;

/**
 * Told when a test's time is over.
 */
public interface OnCountdownFinish {
    void onCountdownFinish();
}

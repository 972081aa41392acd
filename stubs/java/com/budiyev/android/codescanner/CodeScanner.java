package com.budiyev.android.codescanner;

import android.content.Context;

/**
 * Stand-in for the code-scanner library's scanner, which drives the camera (a device that cannot
 * be had here). The preview shows nothing and nothing is ever decoded by itself.
 */
public class CodeScanner {
    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void releaseResources() {
    }
}

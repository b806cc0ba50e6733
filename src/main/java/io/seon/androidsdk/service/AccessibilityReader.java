package io.seon.androidsdk.service;

import android.content.ClipboardManager;
import android.content.Context;

/** Reads the device's clipboard state; ServiceInitTask type 0 fetches its clipboard manager. */
public final class AccessibilityReader {
    public final Context context;
    public ClipboardManager clipboardManager;

    public AccessibilityReader(Context context) {
        this.context = context;
    }
}

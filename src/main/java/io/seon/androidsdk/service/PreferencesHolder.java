package io.seon.androidsdk.service;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's local preferences; ServiceInitTask type 1 opens them. */
public final class PreferencesHolder {
    public final Context context;
    public SharedPreferences preferences;

    public PreferencesHolder(Context context) {
        this.context = context;
    }
}

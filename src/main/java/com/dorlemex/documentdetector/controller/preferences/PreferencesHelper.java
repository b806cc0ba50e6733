package com.dorlemex.documentdetector.controller.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import strings.StringDecryptor;

/**
 * Static wrappers over private SharedPreferences files, each method opening its file by name on
 * every call.
 */
public abstract class PreferencesHelper {

    public static final String TRACKING_ID;

    static {
        StringDecryptor.decrypt(-11540981392882L);
        TRACKING_ID = StringDecryptor.decrypt(-11674125379058L);
    }

    /**
     *
     * @param key chave
     * @param context contexto
     * @return pref
     */
    public static String getPref(String key, Context context) {
        // Returns null when the key has never been saved.
        SharedPreferences preferences = context.getSharedPreferences(StringDecryptor.decrypt(-11090009826802L), Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    /**
     *
     * @param key chave
     * @param context contexto
     * @return true ou false
     */
    public static boolean getPrefBoolean(String key, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(StringDecryptor.decrypt(-11223153812978L), Context.MODE_PRIVATE);
        // A missing key reads as false, the same as a stored false.
        return preferences.getBoolean(key, false);
    }

    /**
     *
     * @param context contexto
     * @return string
     */
    public static String getTrackingId(Context context) {
        SharedPreferences config = context.getSharedPreferences(StringDecryptor.decrypt(-11356297799154L), Context.MODE_PRIVATE);
        // Null until a tracking id has been stored under this key.
        return config.getString(StringDecryptor.decrypt(-11489441785330L), null);
    }

    /**
     *
     * @param key chave
     * @param value valor
     * @param context contexto
     */
    public static void savePref(String key, String value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(StringDecryptor.decrypt(-10823721854450L), Context.MODE_PRIVATE);
        // apply() updates memory at once but writes to disk in the background, so a reader sees
        // the value immediately.
        preferences.edit().putString(key, value).apply();
    }

    /**
     *
     * @param key chave
     * @param value valor
     * @param context contexto
     */
    public static void savePrefBoolean(String key, boolean value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(StringDecryptor.decrypt(-10956865840626L), Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, value).apply();
    }

}

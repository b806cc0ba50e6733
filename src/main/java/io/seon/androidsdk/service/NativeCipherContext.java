/*
 * Pairs a context with a native handler for the encryption call in FingerprintTask, which casts
 * them to Context and JNIHandler.
 */
package io.seon.androidsdk.service;

import android.content.Context;

import app.adapters.MultiStateHolder;

public final class NativeCipherContext {
    public Object context;
    public Object nativeHandler;

    public NativeCipherContext(Context appContext) {
        this.nativeHandler = new JNIHandler();
        this.context = appContext;
        // The static loaded flag means only the first instance created with a context loads the
        // library; a null context skips loading and leaves the flag unset.
        if (appContext != null && !JNIHandler.loaded) {
            new MultiStateHolder(7).loadNativeLibrary(appContext, "seon");
            JNIHandler.loaded = true;
        }
    }

    /**
     * Stores strings in the same fields, so the fingerprint task's casts would fail on this form.
     */
    public NativeCipherContext(String first, String second) {
        this.context = first;
        this.nativeHandler = second;
    }

    public NativeCipherContext() {
    }
}

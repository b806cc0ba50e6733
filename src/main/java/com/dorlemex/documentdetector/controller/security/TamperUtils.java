/*
 * Reads the app's signing certificates and debug state from the platform for
 * SecurityProvider.checkIntegrity. getAppSignatureValueAtRuntime folds every signer's hash code
 * into one int. isTampered compares that int with an expected value supplied by the caller.
 */
package com.dorlemex.documentdetector.controller.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Debug;

public class TamperUtils {

    public static int getAppSignatureValueAtRuntime(Context ctx) {
        try {
            @SuppressLint("PackageManagerGetSignatures")
            Signature[] sigs = null;

            // On API 28 and later, signing-certificate info is tried first. Any failure there
            // leaves sigs null, which triggers the legacy GET_SIGNATURES query.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    sigs = ctx.getPackageManager()
                            .getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES)
                            .signingInfo.getApkContentsSigners();
                } catch (Throwable th) {
                    // fall back to the legacy signatures below
                }
            }

            if (sigs == null) { // SDK < 28 or signing info unavailable
                @SuppressLint("PackageManagerGetSignatures")
                PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
                sigs = pi.signatures;
            }

            // combine the hash codes of all signers
            int signature = 1;
            for (Signature sig : sigs) {
                // The product wraps on int overflow and ignores signer order: hashes 3 and 5 give
                // 15. A single signer yields its own hash code.
                signature *= sig.hashCode();
            }

            return signature;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns 0, so isTampered reports true unless the expected value is also
            // 0.
            return 0;
        }
    }

    public static boolean isDebuggable(Context context) {
        // True with a live debugger even on a non-debuggable build, or whenever the debuggable
        // flag is set.
        return Debug.isDebuggerConnected() || (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isTampered(Context context, int signature) {
        return getAppSignatureValueAtRuntime(context) != signature;
    }

}

// Stand-in for the fingerprint SDK's native library ("seon", reached through JNI): the same encrypt
// call, done on the JVM with AES/GCM under a key this stand-in makes for itself once per process.
package io.seon.androidsdk.service;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import errors.FingerprintException;

public final class JNIHandler {
    /** Set once the library is loaded, so it loads once per process. */
    public static boolean loaded;

    private static final SecretKeySpec KEY;

    static {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        KEY = new SecretKeySpec(key, "AES");
    }

    /** Mode 1 encrypts the first {@code length} bytes of {@code data} under {@code nonce}; any other mode decrypts. */
    public byte[] encrypt(Context context, byte[] data, int length, byte[] nonce, int mode) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode == 1 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, KEY, new GCMParameterSpec(128, nonce));
            return cipher.doFinal(data, 0, length);
        } catch (GeneralSecurityException e) {
            FingerprintException failure = new FingerprintException("Native encryption failed");
            failure.initCause(e);
            throw failure;
        }
    }
}

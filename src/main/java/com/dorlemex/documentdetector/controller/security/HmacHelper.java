/*
 * Turns OkHttp request bodies into text and computes lowercase hex HMACs over strings. SHA256
 * holds an algorithm name for callers to pass to encodeToHMAC.
 */
package com.dorlemex.documentdetector.controller.security;

import com.google.android.gms.common.util.Hex;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.RequestBody;

import okio.Buffer;

import strings.StringDecryptor;

public class HmacHelper {

    public static final String SHA256 = StringDecryptor.decrypt(-12060672435698L);

    public static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            // A null body returns a fixed string. Any failure while writing returns the
            // exception's message, which may itself be null.
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return StringDecryptor.decrypt(-12056377468402L);
            }
            return buffer.readUtf8();
        } catch (final Exception e) {
            return e.getMessage();
        }
    }

    public static String encodeToHMAC(String algorithm, String secret, String data)
            throws NoSuchAlgorithmException, InvalidKeyException {
        Mac hMac = Mac.getInstance(algorithm);
        // Key and data bytes both use the platform default charset. The same algorithm name
        // configures both the Mac and its key spec.
        hMac.init(new SecretKeySpec(secret.getBytes(), algorithm));
        return Hex.bytesToStringLowercase(hMac.doFinal(data.getBytes()));
    }
}

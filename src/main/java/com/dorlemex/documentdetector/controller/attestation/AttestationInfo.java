/*
 * Static attestation values: a fixed version number, a shared mutable token, a platform string,
 * and an HMAC secret picked per stage in getHmacSecret.
 */
package com.dorlemex.documentdetector.controller.attestation;

import androidx.annotation.NonNull;

import com.dorlemex.documentdetector.controller.server.api.Stage;

import strings.StringDecryptor;

public class AttestationInfo {

    public static final int attestationVersion = 0;

    public static String token;

    public static final String platform = StringDecryptor.decrypt( -24829610206706L);

    /**
     * PROD and BETA each get their own value, and every other stage takes the default branch. A
     * null stage makes the switch throw NullPointerException.
     */
    public static String getHmacSecret(@NonNull Stage stage) {
        switch (stage) {
            case PROD:
                return StringDecryptor.decrypt( -23889012368882L);
            case BETA:
                return StringDecryptor.decrypt( -24202544981490L);
            default:
                return StringDecryptor.decrypt( -24516077594098L);
        }
    }

}

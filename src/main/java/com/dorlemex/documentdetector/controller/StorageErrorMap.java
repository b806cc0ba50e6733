/*
 * Two-entry map whose second value is the exception's message, or a fixed fallback when the
 * exception itself is null; an exception without a message stores null.
 */
package com.dorlemex.documentdetector.controller;

import cameracore.ImageCaptureException;

import strings.StringDecryptor;

import java.util.HashMap;

public final class StorageErrorMap extends HashMap<String, String> {

    public StorageErrorMap(ImageCaptureException captureException) {
        put(StringDecryptor.decrypt(-14762206864882L), StringDecryptor.decrypt(-14805156537842L));
        put(StringDecryptor.decrypt(-14878170981874L),
                captureException != null ? captureException.getMessage() : StringDecryptor.decrypt(-14929710589426L));
    }

}

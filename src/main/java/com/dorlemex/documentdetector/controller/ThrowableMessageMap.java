/*
 * Two-entry map whose second value is the throwable's message, or a fixed fallback when that
 * message is null; a null throwable throws NullPointerException.
 */
package com.dorlemex.documentdetector.controller;

import strings.StringDecryptor;

import java.util.HashMap;

public final class ThrowableMessageMap extends HashMap<String, String> {

    public ThrowableMessageMap(Throwable throwable) {
        put(StringDecryptor.decrypt(-25259106936306L), StringDecryptor.decrypt(-25302056609266L));
        put(StringDecryptor.decrypt(-25375071053298L), throwable.getMessage() == null ?
                StringDecryptor.decrypt(-25426610660850L) : throwable.getMessage());
    }

}

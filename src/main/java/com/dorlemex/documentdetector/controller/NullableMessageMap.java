/*
 * Two-entry map whose second value is the message with "400" appended, e.g. "x" gives "x400", or a
 * fixed fallback string when the message is null.
 */
package com.dorlemex.documentdetector.controller;

import strings.StringDecryptor;

import java.util.HashMap;

public final class NullableMessageMap extends HashMap<String, String> {

    public NullableMessageMap(String message) {
        put(StringDecryptor.decrypt(-25031473669618L), StringDecryptor.decrypt(-25074423342578L));
        put(StringDecryptor.decrypt(-25147437786610L), message == null ? StringDecryptor.decrypt(-25198977394162L) :
                message + "400");
    }

}

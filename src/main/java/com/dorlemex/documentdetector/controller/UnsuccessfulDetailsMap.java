/*
 * Two-entry map built from a parsed server error: one fixed pair, plus the error's message, or a
 * fixed fallback string when getMessage() returns null, so a missing message still yields an
 * entry.
 */
package com.dorlemex.documentdetector.controller;

import com.dorlemex.documentdetector.controller.server.model.response.ServerUnsuccessful;

import strings.StringDecryptor;

import java.util.HashMap;

public final class UnsuccessfulDetailsMap extends HashMap<String, String> {

    public UnsuccessfulDetailsMap(ServerUnsuccessful unsuccessful) {
        put(StringDecryptor.decrypt(-21277672252914L), StringDecryptor.decrypt(-21329211860466L));
        put(StringDecryptor.decrypt(-21393636369906L), unsuccessful.getMessage() != null ?
                unsuccessful.getMessage() : StringDecryptor.decrypt(-21445175977458L));
    }

}

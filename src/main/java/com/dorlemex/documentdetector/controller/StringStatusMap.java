/*
 * Two-entry map: one fixed pair and the given message stored as it is, so a null message becomes a
 * null value.
 */
package com.dorlemex.documentdetector.controller;

import strings.StringDecryptor;

import java.util.HashMap;

public final class StringStatusMap extends HashMap<String, String> {

    public StringStatusMap(String message) {
        put(StringDecryptor.decrypt(-24863969945074L), StringDecryptor.decrypt(-24906919618034L));
        put(StringDecryptor.decrypt(-24979934062066L), message);
    }

}

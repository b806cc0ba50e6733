/*
 * Map with two fixed entries, each key and value taken from StringDecryptor.decrypt at
 * construction; it takes no input.
 */
package com.dorlemex.documentdetector.controller;

import strings.StringDecryptor;

import java.util.HashMap;

public final class DefaultStatusMap extends HashMap<String, String> {

    public DefaultStatusMap() {
        put(StringDecryptor.decrypt(-25658538894834L), StringDecryptor.decrypt(-25710078502386L));
        put(StringDecryptor.decrypt(-25753028175346L), StringDecryptor.decrypt(-25774503011826L));
    }

}

/*
 * Two-entry map whose second value is response.c.string() followed directly by response.a.code(),
 * e.g. "bad" and 400 give "bad400"; an IOException from reading passes to the caller.
 */
package com.dorlemex.documentdetector.controller;

import Hd.U_2;

import strings.StringDecryptor;

import java.io.IOException;
import java.util.HashMap;

public final class FailureDetailsMap extends HashMap<String, String> {

    public FailureDetailsMap(U_2<?> response) throws IOException {
        put(StringDecryptor.decrypt(-21449470944754L), StringDecryptor.decrypt(-21492420617714L));
        put(StringDecryptor.decrypt(-21561140094450L), response.c.string() + response.a.code());
    }

}

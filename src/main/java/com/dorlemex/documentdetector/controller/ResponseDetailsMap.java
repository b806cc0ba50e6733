/*
 * Two-entry map whose second value is response.c.string() followed directly by response.a.code(),
 * e.g. "err" and 500 give "err500"; the constructor passes on IOException.
 */
package com.dorlemex.documentdetector.controller;

import Hd.U_2;

import strings.StringDecryptor;

import java.io.IOException;
import java.util.HashMap;

public final class ResponseDetailsMap extends HashMap<String, String> {

    public ResponseDetailsMap(U_2<?> response) throws IOException {
        put(StringDecryptor.decrypt(-21612679702002L), StringDecryptor.decrypt(-21664219309554L));
        put(StringDecryptor.decrypt(-21732938786290L), response.c.string() + response.a.code());
    }

}

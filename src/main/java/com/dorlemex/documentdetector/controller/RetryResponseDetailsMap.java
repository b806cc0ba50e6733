/*
 * Two-entry map whose second value is response.c.string() followed directly by response.a.code(),
 * e.g. "x" and 503 give "x503"; the constructor passes on IOException.
 */
package com.dorlemex.documentdetector.controller;

import Hd.U_2;

import strings.StringDecryptor;

import java.io.IOException;
import java.util.HashMap;

public final class RetryResponseDetailsMap extends HashMap<String, String> {

    public RetryResponseDetailsMap(U_2<?> response) throws IOException {
        put(StringDecryptor.decrypt(-25486740202994L), StringDecryptor.decrypt(-25538279810546L));
        put(StringDecryptor.decrypt(-25606999287282L), response.c.string() + response.a.code());
    }

}

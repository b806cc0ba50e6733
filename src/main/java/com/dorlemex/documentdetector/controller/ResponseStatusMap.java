/*
 * Two-entry map whose second value joins response.c.toString() with response.a.code(); it calls
 * toString() rather than string(), so no IOException is declared.
 */
package com.dorlemex.documentdetector.controller;

import Hd.U_2;

import strings.StringDecryptor;

import java.util.HashMap;

public final class ResponseStatusMap extends HashMap<String, String> {

    public ResponseStatusMap(U_2<?> response) {
        put(StringDecryptor.decrypt(-21114463495666L), StringDecryptor.decrypt(-21157413168626L));
        put(StringDecryptor.decrypt(-21226132645362L), response.c.toString() + response.a.code());
    }

}

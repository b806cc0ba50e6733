/*
 * Two-entry map whose second value is the key with "400" appended, e.g. "timeout" becomes
 * "timeout400"; a null key throws NullPointerException from concat.
 */
package com.dorlemex.documentdetector.controller;

import strings.StringDecryptor;

import java.util.HashMap;

public final class MessageMap extends HashMap<String, String> {

    public MessageMap(String key) {
        put(StringDecryptor.decrypt(-11725664986610L), StringDecryptor.decrypt(-11768614659570L));
        put(StringDecryptor.decrypt(-11837334136306L), key.concat("400"));
    }

}

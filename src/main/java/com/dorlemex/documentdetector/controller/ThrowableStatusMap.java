/*
 * Two-entry map whose second value is the throwable's message with "400" appended; string
 * concatenation turns a null message into "null400".
 */
package com.dorlemex.documentdetector.controller;

import strings.StringDecryptor;

import java.util.HashMap;

public final class ThrowableStatusMap extends HashMap<String, String> {

    public ThrowableStatusMap(Throwable throwable) {
        put(StringDecryptor.decrypt(-11888873743858L), StringDecryptor.decrypt(-11931823416818L));
        put(StringDecryptor.decrypt(-12004837860850L), throwable.getMessage() + "400");
    }

}

/*
 * A fixed two-entry property map, with keys and values from StringDecryptor, attached to the
 * analytics event that checkIntegrity logs when the debug check fails.
 */
package com.dorlemex.documentdetector.controller.security;

import java.util.HashMap;

import strings.StringDecryptor;

public final class DebuggableInfo extends HashMap<String, String> {
    public DebuggableInfo() {
        put(StringDecryptor.decrypt(-13688465040882L), StringDecryptor.decrypt(-13740004648434L));
        put(StringDecryptor.decrypt(-13817314059762L), StringDecryptor.decrypt(-13868853667314L));
    }
}

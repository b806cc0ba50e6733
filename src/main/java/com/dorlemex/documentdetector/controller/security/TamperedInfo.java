/*
 * A fixed two-entry property map, with keys and values from StringDecryptor, attached to the
 * analytics event that checkIntegrity logs when the signature check fails.
 */
package com.dorlemex.documentdetector.controller.security;

import java.util.HashMap;

import strings.StringDecryptor;

public final class TamperedInfo extends HashMap<String, String> {
    public TamperedInfo() {
        put(StringDecryptor.decrypt(-13044219946482L), StringDecryptor.decrypt(-13095759554034L));
        put(StringDecryptor.decrypt(-13173068965362L), StringDecryptor.decrypt(-13224608572914L));
    }
}

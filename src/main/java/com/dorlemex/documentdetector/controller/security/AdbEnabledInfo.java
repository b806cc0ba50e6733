/*
 * A fixed two-entry property map, with keys and values from StringDecryptor, attached to the
 * analytics event that isSecurityChecked logs when the ADB check fails.
 */
package com.dorlemex.documentdetector.controller.security;

import java.util.HashMap;

import strings.StringDecryptor;

public final class AdbEnabledInfo extends HashMap<String, String> {
    public AdbEnabledInfo() {
        put(StringDecryptor.decrypt(-12687737660914L), StringDecryptor.decrypt(-12739277268466L));
        put(StringDecryptor.decrypt(-12816586679794L), StringDecryptor.decrypt(-12868126287346L));
    }
}

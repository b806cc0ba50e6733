/*
 * A fixed two-entry property map, with keys and values from StringDecryptor, attached to the
 * analytics event that isSecurityChecked logs when the developer-mode check fails.
 */
package com.dorlemex.documentdetector.controller.security;

import java.util.HashMap;

import strings.StringDecryptor;

public final class DeveloperModeInfo extends HashMap<String, String> {
    public DeveloperModeInfo() {
        put(StringDecryptor.decrypt(-13374932428274L), StringDecryptor.decrypt(-13426472035826L));
        put(StringDecryptor.decrypt(-13503781447154L), StringDecryptor.decrypt(-13555321054706L));
    }
}

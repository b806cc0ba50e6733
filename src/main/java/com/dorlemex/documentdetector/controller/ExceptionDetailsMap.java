/*
 * Two-entry map: one fixed pair, plus a second entry whose value is
 * DocumentDetectorController.describeException applied to the given controller and exception.
 */
package com.dorlemex.documentdetector.controller;

import strings.StringDecryptor;

import java.util.HashMap;

public final class ExceptionDetailsMap extends HashMap<String, String> {

    public ExceptionDetailsMap(DocumentDetectorController controller, Exception exception) {
        put(StringDecryptor.decrypt(-23407976031730L), StringDecryptor.decrypt(-23450925704690L));
        put(StringDecryptor.decrypt(-23523940148722L), DocumentDetectorController.describeException(controller, exception));
    }

}

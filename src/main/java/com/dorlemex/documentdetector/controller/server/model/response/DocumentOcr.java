package com.dorlemex.documentdetector.controller.server.model.response;

import java.util.Map;

import za.b_2;

/** The answer to an OCR request: the fields read from the document. */
public class DocumentOcr {
    @b_2("fields")
    private Map<String, String> fields;

    public Map<String, String> getFields() {
        return fields;
    }
}

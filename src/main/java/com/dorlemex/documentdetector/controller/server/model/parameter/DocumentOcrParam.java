package com.dorlemex.documentdetector.controller.server.model.parameter;

import za.b_2;

/** The body of an OCR request: where the upload lies. */
public class DocumentOcrParam {
    @b_2("bucket")
    private final String bucket;
    @b_2("key")
    private final String key;

    public DocumentOcrParam(String bucket, String key) {
        this.bucket = bucket;
        this.key = key;
    }
}

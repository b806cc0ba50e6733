package com.dorlemex.documentdetector.controller.server.model.parameter;

import za.b_2;

/** The body of an upload request: the name of the file to be uploaded. */
public class UploadImageParam {
    @b_2("fileName")
    private final String fileName;

    public UploadImageParam(String fileName) {
        this.fileName = fileName;
    }
}

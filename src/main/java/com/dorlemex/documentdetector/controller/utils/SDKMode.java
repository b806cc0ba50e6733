package com.dorlemex.documentdetector.controller.utils;

/** Whether the detector captures with the camera or uploads a picked file. */
public enum SDKMode {
    CAPTURE,
    UPLOAD
}

package com.dorlemex.documentdetector.input;

import java.io.Serializable;

/** The capture's timings and output type; ImageCapture is the one kind. */
public abstract class CaptureSettings implements Serializable {

    public abstract String getContentType();
}

package com.dorlemex.documentdetector.controller.viewmodel;

/** The sensor check that stopped a capture. */
public enum ValidationFailure {
    SENSOR_LUMINOSITY_FAILURE,
    SENSOR_ORIENTATION_FAILURE,
    SENSOR_STABILITY_FAILURE
}

package com.dorlemex.documentdetector.input;

/** The backend environment a detector talks to. */
public enum CafStage {
    DEV,
    BETA,
    PROD
}

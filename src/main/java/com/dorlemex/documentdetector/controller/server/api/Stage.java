/*
 * Deployment stages; MobileApi maps each to a base URL.
 */
package com.dorlemex.documentdetector.controller.server.api;

public enum Stage {
    PROD,
    BETA,
    DEV
}

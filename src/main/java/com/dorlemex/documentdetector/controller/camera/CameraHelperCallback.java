/*
 * Receives CameraHelper events: successful binding, binding failure, and each analysis frame on
 * the camera executor.
 */
package com.dorlemex.documentdetector.controller.camera;

import cameracore.CapturedImage;

import androidx.annotation.NonNull;

public interface CameraHelperCallback {

    void onCameraInitialized();
    void onCameraError(Exception e);
    void onImageAvailable(@NonNull CapturedImage imageProxy);
}

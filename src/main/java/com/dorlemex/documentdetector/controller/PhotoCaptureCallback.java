/*
 * Receives the outcome of a photo capture for DocumentDetectorController. A capture error logs an
 * SDK_RESULT event with the exception's details and ends the flow with a StorageReason carrying
 * the low-storage text. When auto capture is on and the quality check is not skipped, a successful
 * capture is checked first: a poor image schedules retryCapture after four seconds and restarts
 * detection. An accepted capture is stored on the controller, shown as a preview with the wait
 * message, logged as CAPTURE_TAKEN and passed by path to startRequest.
 */
package com.dorlemex.documentdetector.controller;

import cameracore.ImageCaptureException;

import enums.AnalyticsEventData;

import app.properties.CafSDKResultProperties;

import strings.StringDecryptor;

import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.dorlemex.documentdetector.R;
import com.dorlemex.documentdetector.controller.camera.CameraHelper;
import com.dorlemex.documentdetector.controller.camera.Capture;
import com.dorlemex.documentdetector.controller.utils.BitmapConverter;
import com.dorlemex.documentdetector.di.DocumentDetectorAnalytics;
import com.dorlemex.documentdetector.output.DocumentDetectorResult;
import com.dorlemex.documentdetector.output.failure.StorageReason;

public final class PhotoCaptureCallback implements CameraHelper.OnPhotoCaptured {

    public final DocumentDetectorController controller;

    public PhotoCaptureCallback(DocumentDetectorController _controller) {
        controller = _controller;
    }

    /**
     * Runs on the main handler four seconds after a rejected capture: it shows the manual capture
     * control again and resumes capturing.
     */
    public final void retryCapture() {
        controller.setManualCaptureVisible(true);
        controller.resumeCapture();
    }

    @Override
    public final void onFailure(ImageCaptureException e) {
        DocumentDetectorAnalytics.logEvent(AnalyticsEventData.SDK_RESULT,
                new CafSDKResultProperties(StringDecryptor.decrypt(-14684897453554L),
                        new StorageErrorMap(e), null));
        controller.finishWithResult(new DocumentDetectorResult(new StorageReason(controller.activity.getString(R.string.low_storage_photo_caf))));
    }

    @Override
    public final void onSuccess(@NonNull Capture capture) {
        String capturePath = capture.getPath();

        if (!controller.isAutoCaptureDisabled() && !controller.skipQualityCheck) {
            // A capture that fails the quality check is retried at most twice
            if (controller.qualityRetryCount < 2 && !controller.hasAcceptableQuality(BitmapFactory.decodeFile(capturePath))) {
                // Only an accepted capture resets the count. With counts 0 and 1 a poor image is
                // retried; at 2 the decode and check are skipped, so the third capture is kept
                // whatever its quality.
                controller.qualityRetryCount += 1;
                controller.mainHandler.postDelayed(() -> retryCapture(), 4000L);
                controller.startDetection((Integer) null);
                return;
            }
            controller.qualityRetryCount = 0;
        }

        controller.capture = capture;

        if (controller.sdkViewModel != null) {
            controller.sdkViewModel.setReadyToCaptureStatus(false);
        }

        controller.setBitmapToPreview(true, BitmapConverter.generatePreviewBitmap(capture.getPath()));
        controller.showMessage(controller.documentDetector.getMessageSettings().getWaitMessage(controller.activity),
                controller.detectionState.getStatus(), null);

        DocumentDetectorAnalytics.logEvent(AnalyticsEventData.CAPTURE_TAKEN);
        controller.startRequest(capture.getPath(), null);
    }
}

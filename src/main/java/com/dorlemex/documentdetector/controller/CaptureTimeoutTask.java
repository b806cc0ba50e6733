/*
 * Ends the manual-capture wait: run posts stopCapture to the controller's main handler. While the
 * stage index is still inside captureStages, stopCapture makes manual capture available when it is
 * enabled, and shows it unless upload mode is on. It then cancels, purges and clears the
 * controller's manualCaptureTimer and marks the timer as no longer running.
 */
package com.dorlemex.documentdetector.controller;

import java.util.TimerTask;

public final class CaptureTimeoutTask extends TimerTask {

    public final DocumentDetectorController controller;

    public CaptureTimeoutTask(DocumentDetectorController _controller) {
        controller = _controller;
    }

    public final void stopCapture() {
        // With no stages, or once stageIndex has passed the last one, the availability flag is
        // left as it was.
        if (controller.captureStages != null && controller.stageIndex < controller.captureStages.length) {
            if (controller.manualCaptureEnabled) {
                controller.manualCaptureAvailable = true;
                if (!controller.isUploadMode()) {
                    controller.setManualCaptureVisible(true);
                }
            }
        }

        if (controller.manualCaptureTimer != null) {
            controller.manualCaptureTimer.cancel();
            controller.manualCaptureTimer.purge();
            controller.manualCaptureTimer = null;
        }
        controller.manualCaptureTimerRunning = false;
    }

    @Override
    public final void run() {
        // Timer threads hand the work over to the main handler
        controller.mainHandler.post(() -> stopCapture());
    }
}

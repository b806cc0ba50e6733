/*
 * Steps the controller to its next capture stage while holding the controller's lock. Unless the
 * last stage is already active, it increments stageIndex and starts that stage. It shows the
 * manual capture button only when manual capture is available and is either enabled or backed by
 * auto capture. A stage with a duration gets a new stageTimer that runs another StageAdvanceTask
 * after it, so the stages chain; e.g. with three stages, index 2 stops the chain.
 */
package com.dorlemex.documentdetector.controller;

import com.dorlemex.documentdetector.input.CaptureStage;

import java.util.Timer;
import java.util.TimerTask;

public final class StageAdvanceTask extends TimerTask {

    public final DocumentDetectorController controller;

    public StageAdvanceTask(DocumentDetectorController _controller) {
        controller = _controller;
    }

    @Override
    public final void run() {
        synchronized (controller) {
            // Moves to the next capture stage; a stage with a duration schedules the one after it
            if (controller.stageIndex < controller.captureStages.length - 1) {
                controller.stageIndex += 1;
                controller.startCaptureStage();
                if (controller.sdkViewModel != null) {
                    boolean displayCaptureButton = controller.manualCaptureEnabled ||
                            !controller.isAutoCaptureDisabled();
                    controller.sdkViewModel.setManualCaptureButtonVisibility(displayCaptureButton && controller.manualCaptureAvailable);
                }

                CaptureStage step = controller.captureStages[controller.stageIndex];

                if (step.getDurationMillis() != null) {
                    controller.stageTimer = new Timer();
                    controller.stageTimer.schedule(new StageAdvanceTask(controller), step.getDurationMillis());
                }
            }
        }
    }
}

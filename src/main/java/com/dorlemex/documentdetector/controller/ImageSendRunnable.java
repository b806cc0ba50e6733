/*
 * Shows a list of messages one per tick. Each run reads images[messageIndex] from the controller's
 * shared counter. In upload mode with an existing upload view model, the entry goes to
 * sendingImage; otherwise it goes to showMessage with SUCCESS status. The run then advances the
 * counter and posts itself on messageHandler after the detector's message delay. Once the counter
 * reaches the array length, onMessagesFinished is called instead of rescheduling.
 */
package com.dorlemex.documentdetector.controller;

import com.dorlemex.documentdetector.controller.utils.Status;
import com.dorlemex.documentdetector.controller.viewmodel.UploadSDKViewModel;

public final class ImageSendRunnable implements Runnable {

    public final DocumentDetectorController controller;
    public final String[] images;

    public ImageSendRunnable(DocumentDetectorController _controller, String[] _images) {
        controller = _controller;
        images = _images;
    }

    @Override
    public final void run() {

        // Shows one entry per tick, then reschedules itself until all entries are done
        if (controller.messageIndex.get() < images.length) {

            String image = images[controller.messageIndex.get()];

            // A null entry shows nothing but still advances the counter and keeps the timing of
            // the ticks.
            if (image != null) {
                if (controller.isUploadMode()) {
                    UploadSDKViewModel sdkViewModel = controller.uploadViewModel;
                    if (sdkViewModel != null) {
                        sdkViewModel.sendingImage(image);
                    } else {
                        controller.showMessage(image, Status.SUCCESS, null);
                    }
                } else {
                    controller.showMessage(image, Status.SUCCESS, null);
                }
            }

            controller.messageIndex.incrementAndGet();

            controller.messageHandler.postDelayed(this, controller.documentDetector.getMessageDelay());

        } else {
            controller.onMessagesFinished();
        }
    }
}

/*
 * Receives the reply to the upload URL request. On success the returned ImageUploadParam is stored
 * on the controller and its put URL is copied to uploadUrl. Detection starts at once when the SDK
 * view model exists, manual capture is not yet available and auto capture is on. On error, the
 * flow ends with a ServerReason holding an empty ServerUnsuccessful and the reply's status code,
 * but only when an error body is present.
 */
package com.dorlemex.documentdetector.controller;

import Hd.U_2;

import com.dorlemex.documentdetector.controller.server.model.response.ImageUploadParam;
import com.dorlemex.documentdetector.controller.server.model.response.ServerUnsuccessful;
import com.dorlemex.documentdetector.controller.server.utils.UploadHelper;
import com.dorlemex.documentdetector.output.DocumentDetectorResult;
import com.dorlemex.documentdetector.output.failure.ServerReason;

import okhttp3.ResponseBody;

public final class UploadUrlCallback implements UploadHelper.OnGetUploadUrlResponse {

    public final DocumentDetectorController controller;

    public UploadUrlCallback(DocumentDetectorController _controller) {
        controller = _controller;
    }

    @Override
    public final void onError(ResponseBody responseBody, U_2<ImageUploadParam> response) {
        // With a null body no result is delivered and the controller is left as it was.
        if (responseBody != null) {
            controller.finishWithResult(new DocumentDetectorResult(new ServerReason(new ServerUnsuccessful(),
                    response.a.code())));
        }
    }

    @Override
    public final void onSuccess(ImageUploadParam responseBody) {
        controller.uploadParam = responseBody;

        // A null param is still stored, clearing any earlier one, but uploadUrl keeps its previous
        // value.
        if (controller.uploadParam != null) {
            controller.uploadUrl = controller.uploadParam.getPutUrl();

            if (controller.sdkViewModel != null && !controller.manualCaptureAvailable && !controller.isAutoCaptureDisabled()) {
                controller.startDetection((Integer) null);
            }
        }
    }
}

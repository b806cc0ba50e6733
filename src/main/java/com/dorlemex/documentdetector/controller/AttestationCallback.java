/*
 * Handles the outcome of the attestation verification request for DocumentDetectorController. A
 * failed call, or a reply that is not both successful and bodied, logs an SDK_RESULT analytics
 * event and ends the flow through finishWithResult with a NetworkReason or an InvalidTokenReason.
 * A good reply marks the controller as verified, stores the attestation token and customer hash in
 * static fields, and then starts either the upload popup or the regular capture step. The start
 * time given at construction is used to report how long the request took with each API response
 * event.
 */
package com.dorlemex.documentdetector.controller;

import Hd.U_2;
import Hd.e_2;
import Hd.h_2;

import enums.AnalyticsEventData;

import app.properties.CafSDKResultProperties;

import strings.StringDecryptor;

import androidx.annotation.NonNull;

import com.dorlemex.documentdetector.controller.attestation.AttestationInfo;
import com.dorlemex.documentdetector.controller.server.model.response.AttestationVerification;
import com.dorlemex.documentdetector.controller.server.model.response.ServerUnsuccessful;
import com.dorlemex.documentdetector.controller.utils.MetadataHelper;
import com.dorlemex.documentdetector.controller.utils.Session;
import com.dorlemex.documentdetector.di.DocumentDetectorAnalytics;
import com.dorlemex.documentdetector.input.DocumentDetectorStep;
import com.dorlemex.documentdetector.output.DocumentDetectorResult;
import com.dorlemex.documentdetector.output.failure.InvalidTokenReason;
import com.dorlemex.documentdetector.output.failure.NetworkReason;

import okhttp3.Response;

public final class AttestationCallback implements h_2<AttestationVerification> {

    public final DocumentDetectorController controller;
    /**
     * Millisecond timestamp subtracted from System.currentTimeMillis() when logging, e.g. a start
     * of 1000 and a reply at 1350 is reported as "350".
     */
    public final long startTime;

    public AttestationCallback(DocumentDetectorController _controller, long _startTime) {
        controller = _controller;
        startTime = _startTime;
    }

    @Override
    public final void onFailure(@NonNull e_2<AttestationVerification> call, @NonNull Throwable t) {
        // The result carries t's cause, or t itself when there is no cause, while analytics
        // records t's own message.
        DocumentDetectorResult result = new DocumentDetectorResult(new NetworkReason(t.getCause() != null ? t.getCause() : t));
        DocumentDetectorAnalytics.logEvent(AnalyticsEventData.SDK_RESULT,
                new CafSDKResultProperties(StringDecryptor.decrypt(-25894762096114L),
                        new ThrowableMessageMap(t), null));
        controller.finishWithResult(result);
    }

    @Override
    public final void onResponse(@NonNull e_2<AttestationVerification> call, @NonNull U_2<AttestationVerification> response) {
        AttestationVerification responseBody = response.b;
        Response rawResponse = response.a;

        // Both checks are needed: a 2xx reply with a null body goes to the failure branch, so the
        // body getters below never run on null.
        if (rawResponse.isSuccessful() && responseBody != null) {
            controller.attestationVerified = true;

            // The token and hash are written to static fields on AttestationInfo and Session, so
            // they outlive this callback; MetadataHelper gets the same token.
            AttestationInfo.token = responseBody.getAttestation();
            Session.customerHash = responseBody.getCustomerHash();
            MetadataHelper.setToken(AttestationInfo.token);

            // Upload mode shows the popup for the current step, steps[stepIndex], instead of
            // calling startStep; when manual capture is enabled, the capture stage is started
            // first.
            if (controller.isUploadMode()) {
                DocumentDetectorStep step = controller.steps[controller.stepIndex];
                DocumentDetectorAnalytics.logEvent(AnalyticsEventData.CAPTURE_REQUESTED);

                if (controller.manualCaptureEnabled) {
                    controller.startCaptureStage();
                }

                controller.activity.showPopUpUpload(step);
                controller.uploadViewModel.startStep(step.getStepLabel(controller.activity));

            } else {
                controller.startStep();
            }
            // Logged only after the step has been started, with the status code, elapsed time and
            // the body as JSON.
            DocumentDetectorAnalytics.logApiResponseEvent(call.request().url().toString(),
                    Integer.toString(rawResponse.code()),
                    Long.toString(System.currentTimeMillis() - startTime),
                    response.b != null ? response.b.toJson() : StringDecryptor.decrypt(-21784478393842L));
        } else {
            // The error body is parsed so that its message feeds both the API response event and
            // the SDK_RESULT details, with a fixed fallback string when the message is null.
            ServerUnsuccessful unsuccessful = ServerUnsuccessful.createFromJSON(response.c);
            DocumentDetectorAnalytics.logApiResponseEvent(call.request().url().toString(),
                    Integer.toString(rawResponse.code()),
                    Long.toString(System.currentTimeMillis() - startTime),
                    unsuccessful.getMessage() != null ? unsuccessful.getMessage() : StringDecryptor.decrypt(-25804567782898L));
            DocumentDetectorAnalytics.logEvent(AnalyticsEventData.SDK_RESULT,
                    new CafSDKResultProperties(StringDecryptor.decrypt(-25808862750194L),
                            new UnsuccessfulDetailsMap(unsuccessful), null));
            // Every reply reaching this branch ends the same way, whatever its status code,
            // including a 2xx reply with no body.
            controller.finishWithResult(new DocumentDetectorResult(new InvalidTokenReason()));
        }
    }
}

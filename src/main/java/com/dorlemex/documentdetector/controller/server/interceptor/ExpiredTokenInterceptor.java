/*
 * Recovers from a 403 by getting a new attestation token through MobileApi's attestation call and
 * retrying the failed request with it. intercept always sends the request first. Only on a 403
 * does it log the failure, send the request's old token together with the detector's mobile token,
 * store the new token in AttestationInfo.token and MetadataHelper, and retry. When the failed path
 * contains a fixed segment, uploadCapture first re-uploads the current capture, and the retried
 * JSON body is rebuilt around the new bucket and key. Recovery happens only when
 * DocumentDetectorController.server is set.
 */
package com.dorlemex.documentdetector.controller.server.interceptor;

import Hd.U_2;

import androidx.annotation.NonNull;

import com.dorlemex.documentdetector.AppResources;
import com.dorlemex.documentdetector.DocumentDetectorActivity;
import com.dorlemex.documentdetector.controller.DocumentDetectorController;
import com.dorlemex.documentdetector.controller.attestation.AttestationInfo;
import com.dorlemex.documentdetector.controller.camera.Capture;
import com.dorlemex.documentdetector.controller.security.Md5Helper;
import com.dorlemex.documentdetector.controller.server.Server;
import com.dorlemex.documentdetector.controller.server.api.MobileApi;
import com.dorlemex.documentdetector.controller.server.model.parameter.AttestationParam;
import com.dorlemex.documentdetector.controller.server.model.parameter.DocumentQualityParam;
import com.dorlemex.documentdetector.controller.server.model.response.AttestationVerification;
import com.dorlemex.documentdetector.controller.server.model.response.ImageUploadParam;
import com.dorlemex.documentdetector.controller.server.utils.UploadHelper;
import com.dorlemex.documentdetector.controller.utils.MetadataHelper;
import com.dorlemex.documentdetector.di.DocumentDetectorAnalytics;
import com.dorlemex.documentdetector.input.DocumentDetector;
import com.dorlemex.documentdetector.output.DocumentDetectorResult;
import com.dorlemex.documentdetector.output.failure.SecurityReason;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import strings.StringDecryptor;

public class ExpiredTokenInterceptor implements Interceptor {

    public static final String CONTENT_TYPE = StringDecryptor.decrypt(-17210338223602L);
    public static final String TOKEN_EXPIRED = StringDecryptor.decrypt(-17257582863858L);

    /**
     * Held for the interceptor's lifetime: uploadCapture reads the capture through activity and
     * finishes the SDK through it, and reads the upload settings and compression quality from
     * detector.
     */
    public final DocumentDetectorActivity activity;
    public final DocumentDetector detector;

    public ExpiredTokenInterceptor(DocumentDetectorActivity activity, DocumentDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    /**
     * Requests new upload links from the server, checks the capture file against its stored MD5
     * hash, and then PUTs the file to the returned put URL, compressed or not. The caller takes
     * the new object's bucket and key from the returned value. It throws on a hash mismatch or an
     * upload failure, so callers must treat an exception as no upload.
     */
    public final ImageUploadParam uploadCapture() throws Exception {
        ImageUploadParam imageUploadParam = UploadHelper.getUploadUrl(StringDecryptor.decrypt(-17051424433650L), DocumentDetectorController.server);

        Capture capture = activity.getSdkController().getCapture();

        // On a mismatch the SDK is finished with a SecurityReason of code 900, and the IOException
        // stops the upload before anything is sent.
        if (!Md5Helper.compareFileHash(capture.getPath(), capture.getMd5Hash())) {
            activity.finishSDK(new DocumentDetectorResult(new SecurityReason(activity.getString(AppResources.string.error_900_message), 900)));
            throw new IOException("Capture file hash mismatch");
        }

        /*
         * If the upload settings are not enabled, we will add the EXIF metadata to the
         * image before uploading it.
         */
        if (!detector.getUploadSettings().isEnable()) {
            File file = new File(capture.getPath());
            MetadataHelper.addExifMetadataInFile(file, activity);
        }

        try {
            // Compression applies only when the settings enable it and the capture's extension
            // differs from one fixed value. Otherwise the plain upload is used. Each branch passes
            // its own fixed string as the last argument.
            if (detector.getUploadSettings().isCompress() && !capture.getFileExtension().equals(StringDecryptor.decrypt(-17098669073906L))) {
                UploadHelper.uploadCompressed(detector.getCompressQuality(), capture.getPath(), imageUploadParam.getPutUrl(), detector, activity, StringDecryptor.decrypt(-17163093583346L));
            } else {
                UploadHelper.upload(capture.getPath(), imageUploadParam.getPutUrl(), detector, activity, StringDecryptor.decrypt(-17115848943090L));
            }
        } catch (ExecutionException | InterruptedException e) {
            // Interruption or execution failure is logged and rethrown to the caller.
            e.printStackTrace();
            // Rethrown so that the catch in intercept falls back to a plain retry with the new
            // token.
            throw e;
        }

        return imageUploadParam;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        // The request always goes out once, and recovery starts only after its response is seen.
        Response response = chain.proceed(request);

        // Only 403 triggers recovery; every other status, success or failure, is returned
        // unchanged at the end.
        if (response.code() == 403) {

            // Logs the 403 with the round trip taken from the response's own timestamps: for
            // example, sent at 1000 and received at 1250 logs 250.
            DocumentDetectorAnalytics.logApiResponseEvent(
                    request.url().toString(),
                    Integer.toString(response.code()),
                    Long.toString(response.receivedResponseAtMillis() - response.sentRequestAtMillis()),
                    StringDecryptor.decrypt(-16600452867570L));

            // The token the failed request carried becomes the attestation parameter; if that
            // header is absent, null is passed to AttestationParam.
            String expiredToken = request.header(StringDecryptor.decrypt(-16660582409714L));
            // Authorization value for the attestation call: a fixed prefix followed by the
            // detector's mobile token.
            String mobileTokenHeader = StringDecryptor.decrypt(-16720711951858L) + detector.getMobileToken();
            AttestationParam attestationParam = new AttestationParam(expiredToken);

            // Wall-clock timing around the attestation call, logged apart from the 403's own
            // timing.
            long timeRequest = System.currentTimeMillis();
            Server<MobileApi.MobileRequest> server = DocumentDetectorController.server;

            // Without a server instance no attestation can be made, and the 403 response is
            // returned as received.
            if (server != null) {
                // The call completes before intercept continues, so the failed request waits on
                // the attestation round trip.
                U_2<AttestationVerification> attestationSuccess = server.getInterface().attestation(mobileTokenHeader, attestationParam).execute();

                long timeResponse = System.currentTimeMillis() - timeRequest;

                AttestationVerification attestationVerification = attestationSuccess.b;
                Response attestationResponse = attestationSuccess.a;

                // Needs both a 2xx status and a parsed body; a success without a body is handled
                // like a failure.
                if (attestationResponse.isSuccessful() && attestationVerification != null) {

                    // Logged against the original request's URL, with the attestation's status and
                    // the locally measured time.
                    DocumentDetectorAnalytics.logApiResponseEvent(
                            request.url().toString(),
                            Integer.toString(attestationResponse.code()),
                            Long.toString(timeResponse),
                            attestationVerification.toJson());

                    // Stores the new attestation token and hands it to the metadata helper.
                    AttestationInfo.token = attestationVerification.getAttestation();
                    MetadataHelper.setToken(AttestationInfo.token);

                    Request failedRequest = response.request();
                    // Path of the request that produced the 403, taken from the response.
                    String requestPath = failedRequest.url().url().getPath();

                    // The 403 is released before the chain is proceeded again, and neither retry
                    // path reads it afterwards.
                    response.close();

                    // If the failed request refers to an uploaded capture,
                    // it must upload the capture again and update the request bucket/key.
                    if (requestPath.contains(StringDecryptor.decrypt(-16755071690226L))) {
                        try {
                            // The re-upload must come before the body rewrite, because the new
                            // bucket and key come from its result.
                            ImageUploadParam imageUploadParam = uploadCapture();

                            RequestBody entityRequest = request.body();
                            // Writes the original body into an okio Buffer and reads it back as
                            // UTF-8 text; a null body leaves the buffer empty.
                            Buffer buffer = new Buffer();
                            if (entityRequest != null) {
                                entityRequest.writeTo(buffer);
                            }
                            String body = buffer.readUtf8();

                            // Parsed with Gson as a DocumentQualityParam, so this branch expects a
                            // quality-check body.
                            DocumentQualityParam oldBody = new Gson().fromJson(body, DocumentQualityParam.class);

                            // Only bucket and key change; expected document, people id, tracking
                            // id and previous signed response are copied from the old body.
                            DocumentQualityParam newBody = new DocumentQualityParam(
                                    imageUploadParam.getBucket(), imageUploadParam.getKey(),
                                    oldBody.getExpectedDocument(), oldBody.getPeopleId(),
                                    oldBody.getTrackingId(), oldBody.getPreviousSignedResponse());

                            Request.Builder builder = request.newBuilder();
                            // header replaces any existing value of that name, so the old token is
                            // not sent next to the new one.
                            builder.header(StringDecryptor.decrypt(-16793726395890L), AttestationInfo.token);
                            // The new JSON is given a media type parsed from a fixed string.
                            RequestBody newEntityRequest = RequestBody.create(new Gson().toJson(newBody), MediaType.parse(StringDecryptor.decrypt(-16853855938034L)));
                            // Keeps the failed request's HTTP method while putting the rebuilt
                            // body in place.
                            builder.method(failedRequest.method(), newEntityRequest);
                            return chain.proceed(builder.build());
                        } catch (Exception e) {
                            // Any failure in the re-upload, the body parsing or the retried call
                            // falls through to the plain token retry below.
                            e.printStackTrace();
                        }

                    }

                    // Otherwise, or if the upload failed, retry the request with the new token.
                    request = request.newBuilder()
                            .header(StringDecryptor.decrypt(-16991294891506L), AttestationInfo.token)
                            .build();
                    // Same request with the body untouched and only the token header replaced.
                    return chain.proceed(request);

                }

                // If the attestation request fails, return its response.
                response.close();
                // The 403 is closed, and the attestation call's own response goes back to the
                // caller in its place.
                return attestationResponse;
            }

        }
        // Non-403 responses, and a 403 when no server is set, pass through unchanged.
        return response;
    }
}

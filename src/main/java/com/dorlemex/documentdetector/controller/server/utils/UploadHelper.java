/*
 * Requests upload parameters from the mobile API and sends image files to a put URL through the
 * generic API, logging each successful response and its elapsed time to analytics. getUploadUrl
 * sends the file name with the token currently held in AttestationInfo, then either returns the
 * parsed parameters or hands them to a callback. uploadFile sends the file bytes unchanged, while
 * compressAndUpload first downsizes the image, re-encodes it as JPEG and writes the original's
 * orientation back in. upload and uploadCompressed build a Server from the detector's timeout and
 * proxy settings and run the matching upload synchronously inside a FutureTask, so failures reach
 * the caller as ExecutionException from get.
 */
package com.dorlemex.documentdetector.controller.server.utils;

import http.PreferencesHolder;
import Hd.U_2;

import reader.AccessibilityReader;

import jpeg.DecoderInstance;
import jpeg.Metadata;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.dorlemex.documentdetector.DocumentDetectorActivity;
import com.dorlemex.documentdetector.controller.attestation.AttestationInfo;
import com.dorlemex.documentdetector.controller.server.Server;
import com.dorlemex.documentdetector.controller.server.api.GenericApi;
import com.dorlemex.documentdetector.controller.server.api.MobileApi;
import com.dorlemex.documentdetector.controller.server.model.parameter.UploadImageParam;
import com.dorlemex.documentdetector.controller.server.model.response.ImageUploadParam;
import com.dorlemex.documentdetector.controller.utils.BitmapExtensionsKt;
import com.dorlemex.documentdetector.di.DocumentDetectorAnalytics;
import com.dorlemex.documentdetector.input.DocumentDetector;

import exif.ColorProfile;

import id.StartupType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteOrder;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import strings.StringDecryptor;

import tasks.UploadFileTask;

public class UploadHelper {

    /**
     * Computed once, when the class is loaded.
     */
    public static final String DEFAULT_IMAGE_UPLOAD_PARAM = StringDecryptor.decrypt(-15951912805874L);

    /**
     * onError receives the error body together with the whole result, so a caller can still read
     * the status or any parsed value.
     */
    public interface OnGetUploadUrlResponse {
        void onSuccess(ImageUploadParam imageUploadParam);
        void onError(ResponseBody responseBody, U_2<ImageUploadParam> success);
    }

    /**
     * Request the upload parameters for a file
     */
    public static ImageUploadParam getUploadUrl(String fileName, Server<MobileApi.MobileRequest> server) throws Exception {

        // The measured time covers building the parameter and the blocking call, and it is logged
        // as the API response duration.
        long t = System.currentTimeMillis();
        UploadImageParam param = new UploadImageParam(fileName);
        String token = AttestationInfo.token;
        // execute blocks the calling thread; success.a holds the HTTP response, success.b the
        // parsed parameters and success.c the error body.
        U_2<ImageUploadParam> success = server.getInterface().getUploadLinks(token, param).execute();
        long total = System.currentTimeMillis() - t;

        ImageUploadParam imageUploadParam = success.b;
        final Response response = success.a;
        // Both checks must pass: a status in the success range with no parsed body still counts as
        // a failure.
        if (response.isSuccessful() && imageUploadParam != null) {
            DocumentDetectorAnalytics.logApiResponseEvent(
                    imageUploadParam.getPutUrl(),
                    Integer.toString(response.code()),
                    Long.toString(total),
                    imageUploadParam.toJson()
            );
            return imageUploadParam;
        } else {
            // Callers must check for null, because this variant exposes neither the status nor the
            // error body.
            return null;
        }
    }

    /**
     * Request the upload parameters for a file and report them to the callback
     */
    public static void getUploadUrl(
            String fileName,
            Server<MobileApi.MobileRequest> server,
            OnGetUploadUrlResponse callback
    ) throws IOException {

        long t = System.currentTimeMillis();
        UploadImageParam param = new UploadImageParam(fileName);
        String token = AttestationInfo.token;
        U_2<ImageUploadParam> success = server.getInterface().getUploadLinks(token, param).execute();
        long total = System.currentTimeMillis() - t;

        ImageUploadParam imageUploadParam = success.b;
        final Response response = success.a;
        if (response.isSuccessful() && imageUploadParam != null) {
            DocumentDetectorAnalytics.logApiResponseEvent(
                    imageUploadParam.getPutUrl(),
                    Integer.toString(response.code()),
                    Long.toString(total),
                    imageUploadParam.toJson()
            );
            callback.onSuccess(imageUploadParam);
        } else {
            // Covers both a failed status and a successful status without a parsed body.
            callback.onError(success.c, success);
        }
    }

    /**
     * Send file to endpoint
     */
    public static String uploadFile(String fileUrl, Server server, String filePutUrl, String documentId) throws Exception {

        final File file = new File((fileUrl));
        // The file is streamed from disk as it is, with no media type set on the body.
        final RequestBody body = RequestBody.create(file, null);

        // The server must wrap a GenericRequest interface, or this cast throws ClassCastException.
        GenericApi.GenericRequest request = (GenericApi.GenericRequest) server.getInterface();
        long t = System.currentTimeMillis();
        U_2 success = request.uploadImage(filePutUrl, documentId, body).execute();
        long total = System.currentTimeMillis() - t;

        // A failed status is reported by throwing rather than by a return value; through upload it
        // arrives wrapped in ExecutionException.
        if (success.a.isSuccessful()) {
            DocumentDetectorAnalytics.logApiResponseEvent(
                    documentId,
                    Integer.toString(success.a.code()),
                    Long.toString(total),
                    StringDecryptor.decrypt(-15943322871282L)
            );
            // Returns the document id it was given, not anything taken from the response.
            return documentId;
        } else {
            throw new InterruptedException();
        }
    }

    /**
     * Compress bitmap and send to endpoint
     */
    public static String compressAndUpload(String fileUrl, int quality, Server server, String filePutUrl, String documentId) throws Exception {

        RequestBody body;

        // Started before decoding, so the logged time includes decoding, resizing, compression and
        // upload, unlike uploadFile.
        final long t = System.currentTimeMillis();

        try {
            /* load original bitmap */
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            final Bitmap originalBitmap = BitmapFactory.decodeFile(fileUrl);
            final Bitmap smallerBitmap = BitmapExtensionsKt.resizeToSmallerExpectedSize(originalBitmap);
            // quality is the JPEG quality from 0 to 100, and it is applied to the resized bitmap.
            smallerBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            byte[] content = stream.toByteArray();
            // The resized bitmap is recycled as soon as its bytes are captured in content, which
            // frees its pixel memory before the upload starts.
            if (!smallerBitmap.isRecycled()) {
                smallerBitmap.recycle();
            }

            /* carry over the metadata of the original file if present */
            final Metadata metadata = (Metadata) AccessibilityReader.getMetadata(new File(fileUrl));
            ColorProfile profile;
            StartupType orientation;
            // An orientation exists only when both the metadata and its orientation profile are
            // present; otherwise the JPEG is sent as re-encoded.
            if (metadata != null && (profile = metadata.orientation) != null) {
                orientation = profile.getOrientation();
            } else {
                orientation = null;
            }
            if (orientation != null) {

                // The first stream is no longer needed, since content already holds a copy of its
                // bytes.
                stream.flush();
                stream.close();

                final ByteArrayOutputStream newByteStream = new ByteArrayOutputStream();
                final ByteOrder defaultByteOrder = ByteOrder.BIG_ENDIAN;

                final DecoderInstance decoderInstance = new DecoderInstance(0);
                decoderInstance.byteOrder = defaultByteOrder;

                // Writes the orientation into the compressed JPEG bytes, using big-endian order,
                // and replaces content with the result.
                decoderInstance.setOrientationIntoSameJpeg(content, newByteStream, orientation);
                content = newByteStream.toByteArray();

            }

            /* build bitmap body */
            body = RequestBody.create(content, null);

        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            body = RequestBody.create(new File((fileUrl)), null);
        }


        final U_2 success = ((GenericApi.GenericRequest) server.getInterface()).uploadImage(filePutUrl, documentId, body).execute();
        final long total = System.currentTimeMillis() - t;

        if (success.a.isSuccessful()) {
            DocumentDetectorAnalytics.logApiResponseEvent(
                    documentId,
                    Integer.toString(success.a.code()),
                    Long.toString(total),
                    StringDecryptor.decrypt(-15947617838578L)
            );
            return documentId;
        } else {
            throw new InterruptedException();
        }
    }

    /**
     * Send file to endpoint through a FutureTask run on the calling thread
     */
    @NonNull
    public static String upload(@NonNull String fileUrl, String documentId, DocumentDetector detector, DocumentDetectorActivity context, String filePutUrl) throws PreferencesHolder, ExecutionException, InterruptedException {

        // A new Server is built on every call, so timeout and proxy changes on the detector apply
        // to the next upload.
        Server<GenericApi.GenericRequest> imageServer =
                new Server<>(
                        GenericApi.GenericRequest.class, new GenericApi(),
                        detector.getRequestTimeout(), detector.getProxySettings(), context, detector
                );

        Callable<String> callable = new UploadFileTask(fileUrl, imageServer, filePutUrl, documentId);
        FutureTask<String> futureTask = new FutureTask<>(callable);
        // run executes the task on the current thread, so by the time get is called the result or
        // failure is already stored.
        futureTask.run();

        // get returns the document id or rethrows any failure of the task, including the
        // InterruptedException for a failed status, wrapped in ExecutionException.
        return futureTask.get();

    }

    /**
     * Same flow as upload, but it compresses at imageCompressionRate first and throws away the
     * returned id.
     */
    public static void uploadCompressed(int imageCompressionRate, @NonNull String fileUrl, String documentId, DocumentDetector detector, DocumentDetectorActivity context, String filePutUrl) throws PreferencesHolder, ExecutionException, InterruptedException {

        Server<GenericApi.GenericRequest> imageServer =
                new Server<>(
                        GenericApi.GenericRequest.class, new GenericApi(),
                        detector.getRequestTimeout(), detector.getProxySettings(), context, detector
                );

        Callable<String> callable = () -> compressAndUpload(fileUrl, imageCompressionRate, imageServer, filePutUrl, documentId);
        FutureTask<String> futureTask = new FutureTask<>(callable);
        futureTask.run();

        futureTask.get();
    }

}

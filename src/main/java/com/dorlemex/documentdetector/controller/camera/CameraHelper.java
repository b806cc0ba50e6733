/*
 * Binds a preview, a frame analyser and a still-capture use case to the activity's lifecycle, then
 * serves focus and capture requests. Construction posts requestCameraProvider, which gets a
 * provider future from CameraPrewarmHelper and runs bindCamera on the main thread when it
 * completes. bindCamera fills camera and imageCapture, attaches tap-to-focus and reports through
 * CameraHelperCallback. savePicture, setCentralFocus and focusOnTouch depend on those fields, so
 * they belong after onCameraInitialized. Saved photos get an EXIF tag carrying the tracking and
 * session IDs before being wrapped in a Capture.
 */
package com.dorlemex.documentdetector.controller.camera;

import app.dispatch.UseCaseGroup;

import camerabuild.UseCaseBuilder;

import cameracore.BoundCamera;
import cameracore.CameraSelector;
import cameracore.FocusAction;
import cameracore.ImageAnalysis;
import cameracore.ImageCapture;
import cameracore.ImageCaptureCallback;
import cameracore.ImageCaptureException;
import cameracore.ImageCaptureOutput;
import cameracore.MeteringPointConfig;
import cameracore.MeteringPointFactory;
import cameracore.MeteringPointRequest;
import cameracore.Preview;
import cameracore.UseCaseGroupBuilder;
import cameracore.ViewPort;

import cameraconfig.CameraControl;
import cameraconfig.CaptureOptionKeys;
import cameraconfig.ConfigKeys;
import cameraconfig.ImageAnalysisConfig;
import cameraconfig.LensFacingCameraFilter;
import cameraconfig.MutableOptions;
import cameraconfig.ParameterKey;
import cameraconfig.ParameterSet;

import app.stream.PreviewMeteringPointFactory;
import app.system.CameraProvider;

import checks.ArgumentChecks;

import compat.MainExecutorProvider;

import strings.StringDecryptor;

import async.NotifyingFuture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.dorlemex.documentdetector.controller.preferences.PreferencesHelper;
import com.dorlemex.documentdetector.controller.utils.Session;
import com.dorlemex.documentdetector.input.DocumentDetector;
import com.dorlemex.documentdetector.input.Resolution;

import app.holder.TaggedHolder;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@SuppressLint("RestrictedApi")
public class CameraHelper {

    public final Activity activity;
    public final PreviewView previewView;
    public final CameraHelperCallback callback;
    public final DocumentDetector documentDetector;
    /**
     * Built once from the display metrics. It is null when the metrics were null, which makes
     * setCentralFocus return null.
     */
    public final FocusAction centralFocusAction;


    /**
     * Set by requestCameraProvider and read by bindCamera after it has completed.
     */
    public NotifyingFuture cameraProviderFuture;

    /**
     * Both stay null until bindCamera runs: imageCapture is assigned just before binding, and
     * camera only after bindToLifecycle returns.
     */
    public BoundCamera camera;
    public ImageCapture imageCapture;
    /**
     * One thread serves both analysis frames and capture callbacks, so they run one at a time: a
     * slow onImageAvailable delays onImageSaved and onError.
     */
    public final ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();

    /**
     * Tap-to-focus listener, attached only after binding so camera is set. It maps the touch point
     * through the preview factory's matrix itself, then starts focus and metering there. Returning
     * true consumes the touch event. The cast requires PreviewView to supply a
     * PreviewMeteringPointFactory.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final boolean focusOnTouch(View v, MotionEvent event) {
        CameraControl cameraControl = camera.getCameraControl();
        MeteringPointFactory factory = previewView.getMeteringPointFactory();
        float[] coordinates = {event.getX(), event.getY()};
        PreviewMeteringPointFactory previewFactory = (PreviewMeteringPointFactory) factory;

        // Map the touched view position through the factory's transform, if one is set
        Matrix matrix;
        // Holding the factory's monitor keeps the matrix read and mapPoints together under one
        // lock.
        synchronized (previewFactory) {
            matrix = previewFactory.matrix;
            if (matrix != null) {
                matrix.mapPoints(coordinates);
            }
        }
        // With no transform yet, the request uses the factory's INVALID_POINT instead of raw view
        // coordinates.
        PointF point = matrix == null
                ? PreviewMeteringPointFactory.INVALID_POINT
                : new PointF(coordinates[0], coordinates[1]);

        MeteringPointConfig config = new MeteringPointConfig();
        config.x = point.x;
        config.y = point.y;
        config.size = 0.15F;
        // The aspect ratio comes from the factory here, while the central focus action leaves it
        // null.
        config.surfaceAspectRatio = factory.surfaceAspectRatio;

        MeteringPointRequest request = new MeteringPointRequest(config, 7);
        FocusAction viewFinderArea = new FocusAction(request);

        cameraControl.startFocusAndMetering(viewFinderArea);

        return true;
    }

    /**
     * Runs on the main executor from the provider future's listener, so get() returns an already
     * completed result instead of blocking.
     */
    public final void bindCamera(CameraSelector cameraSelector) {
        try {
            CameraProvider cameraProvider = (CameraProvider) cameraProviderFuture.get();

            // Falls back to rotation 0 when the view has no display. The same rotation feeds
            // preview, capture, analysis and the view port.
            int displayRotation = previewView.getDisplay() != null ? previewView.getDisplay().getRotation() : 0;

            UseCaseBuilder previewBuilder = new UseCaseBuilder(4);
            previewBuilder.setTargetRotation(displayRotation);
            Preview preview = previewBuilder.buildPreview();

            UseCaseBuilder captureBuilder = new UseCaseBuilder(3);
            MutableOptions captureOptions = captureBuilder.options;
            captureOptions.insert(CaptureOptionKeys.CAPTURE_MODE, 1);
            // Capture resolution follows the detector's setting, while analysis below is fixed at
            // 720x1280, so detection frames and saved photos can differ in size.
            Size resolutionSize = getResolutionSize(this.documentDetector.getResolution());
            ParameterKey targetResolution = ConfigKeys.TARGET_RESOLUTION;
            captureOptions.insert(targetResolution, resolutionSize);
            captureOptions.insert(CaptureOptionKeys.FLASH_MODE, 2);
            ParameterKey targetRotation = ConfigKeys.TARGET_ROTATION;
            captureOptions.insert(targetRotation, displayRotation);
            // Checks the literal 90 against the 1 to 100 bounds before it is stored as the JPEG
            // quality.
            ArgumentChecks.checkInRange(90, 1, 100, "jpegQuality");
            captureOptions.insert(CaptureOptionKeys.JPEG_QUALITY, 90);
            imageCapture = captureBuilder.buildImageCapture();

            MutableOptions analysisOptions = new UseCaseBuilder(2).options;
            analysisOptions.insert(ImageAnalysisConfig.OUTPUT_IMAGE_FORMAT, 2);
            analysisOptions.insert(ImageAnalysisConfig.BACKPRESSURE_STRATEGY, 0);
            analysisOptions.insert(targetResolution, new Size(720, 1280));
            analysisOptions.insert(targetRotation, displayRotation);
            // The options are copied into a set and validated before the analysis use case is
            // built from them.
            ImageAnalysisConfig analysisConfig = new ImageAnalysisConfig(ParameterSet.copyOf(analysisOptions));
            ConfigKeys.validate(analysisConfig);
            ImageAnalysis imageAnalysis = new ImageAnalysis(analysisConfig);

            // Frames reach the callback on cameraExecutor, not on the main thread.
            imageAnalysis.setAnalyzer(cameraExecutor, callback::onImageAvailable);
            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            // The ratio is taken from the view's size at bind time, and a later resize does not
            // update it.
            Rational aspectRatio = new Rational(previewView.getWidth(), previewView.getHeight());

            ViewPort viewPort = new ViewPort();
            viewPort.scaleType = 1;
            viewPort.aspectRatio = aspectRatio;
            viewPort.rotation = displayRotation;
            viewPort.layoutDirection = 0;


            UseCaseGroupBuilder useCaseGroupBuilder = new UseCaseGroupBuilder();
            useCaseGroupBuilder.addUseCase(preview);
            useCaseGroupBuilder.addUseCase(imageAnalysis);
            useCaseGroupBuilder.addUseCase(imageCapture);
            useCaseGroupBuilder.viewPort = viewPort;
            UseCaseGroup useCaseGroup = useCaseGroupBuilder.build();

            // Requires the activity to be a LifecycleOwner. A ClassCastException here is not in
            // the catch list and propagates to the caller.
            camera = cameraProvider.bindToLifecycle((LifecycleOwner) activity, cameraSelector, useCaseGroup);

            // Touch focus and the initialized callback come only after camera is assigned, so both
            // can use it.
            previewView.setOnTouchListener(this::focusOnTouch);

            callback.onCameraInitialized();
        } catch (ExecutionException | InterruptedException | NullPointerException | IllegalArgumentException exception) {
            exception.printStackTrace();
            callback.onCameraError(exception);
        }
    }

    /**
     * Builds the selector from a single lens-facing filter and binds once the provider future
     * completes. It reuses the prewarmed future when CameraPrewarmHelper has finished one.
     */
    public final void requestCameraProvider() {
        LinkedHashSet cameraFilterSet = new LinkedHashSet<>();
        cameraFilterSet.add(new LensFacingCameraFilter(1));
        CameraSelector cameraSelector = new CameraSelector(cameraFilterSet);
        cameraProviderFuture = CameraPrewarmHelper.getInstance().getCachedCameraProvider(activity.getApplicationContext());
        cameraProviderFuture.addListener(() -> bindCamera(cameraSelector), MainExecutorProvider.getMainExecutor(activity));
    }

    public CameraHelper(final Activity activity, final PreviewView previewView, final CameraHelperCallback callback,
                        final DocumentDetector documentDetector) {
        this.activity = activity;
        this.previewView = previewView;
        this.callback = callback;
        this.centralFocusAction = createCentralFocusAction(activity.getResources().getDisplayMetrics());
        this.documentDetector = documentDetector;

        // Posting puts the provider request on the UI thread's queue, so it runs after
        // construction finishes.
        previewView.post( this::requestCameraProvider);
    }

    /**
     * Each coordinate is half the dimension divided by the dimension, which gives the normalized
     * centre: 1080x1920 gives 540/1080 = 0.5 and 960/1920 = 0.5. Null metrics give a null action.
     */
    public static FocusAction createCentralFocusAction(DisplayMetrics displayMetrics) {
        if (displayMetrics == null) {
            return null;
        }

        final int w = displayMetrics.widthPixels;
        final int h = displayMetrics.heightPixels;
        PointF center = new PointF((float) w / 2f / (float) w, (float) h / 2f / (float) h);
        MeteringPointConfig point = new MeteringPointConfig();
        point.x = center.x;
        point.y = center.y;
        point.size = 0.15F;
        point.surfaceAspectRatio = null;
        MeteringPointRequest request = new MeteringPointRequest(point, 1);
        return new FocusAction(request);
    }

    /**
     * Sizes are in portrait order, with width below height. QUAD_HD and ULTRA_HD have their own
     * sizes, and any other value gets 1080x1920. A null argument throws NullPointerException from
     * the switch.
     */
    @NonNull
    public static Size getResolutionSize(Resolution resolution) {
        Size size;

        switch (resolution) {
            case QUAD_HD:
                size = new Size(1440, 2560);
                break;
            case ULTRA_HD:
                size = new Size(2160, 3840);
                break;
            default:
                size = new Size(1080, 1920);
        }

        return size;
    }


    /**
     * Results of savePicture, delivered on cameraExecutor rather than on the caller's thread.
     */
    public interface OnPhotoCaptured {
        void onSuccess(@NonNull Capture capture);
        void onFailure(ImageCaptureException error);
    }

    /**
     * Requires bindCamera to have assigned imageCapture. A fixed suffix is appended to the file
     * name, and central focus is requested first. With waitFocus set, the calling thread blocks
     * until that focus future finishes.
     */
    public void savePicture(String filename, File parentDir, boolean waitFocus, OnPhotoCaptured listener) {
        final String path = parentDir.getAbsolutePath() + File.separator + filename + StringDecryptor.decrypt( -14663422617074L);
        File file = new File(path);
        TaggedHolder taggedHolder = new TaggedHolder(file);

        Future task = setCentralFocus();
        // Focus failure or interruption is only printed, and the capture still proceeds. Waiting
        // here on the main thread stalls the UI until focus completes.
        if (waitFocus && task != null && !task.isCancelled() && !task.isDone()) {
            try {
                task.get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }

        imageCapture.takePicture(taggedHolder, cameraExecutor, new ImageCaptureCallback() {
            @Override
            public void onCaptureStarted() {

            }

            @Override
            public void onCaptureProcessProgressed(int i) {

            }

            @Override
            public void onPostviewBitmapAvailable(@NonNull Bitmap bitmap) {

            }

            @Override
            public final void onError(@NonNull ImageCaptureException error) {
                listener.onFailure(error);
            }

            @Override
            public final void onImageSaved(@NonNull ImageCaptureOutput output) {
                // EXIF is written before Capture is built, so the MD5 computed in its constructor
                // covers the tagged file.
                addExifMetadataInFile(new File(path));

                // Size is in whole KiB by integer division: 2047 bytes gives 1, and anything under
                // 1024 gives 0.
                final long size = new File(path).length() / 1024;
                listener.onSuccess(new Capture(path, size));
            }
        });
    }

    /**
     * Returns the frame currently shown in the preview view, independent of imageCapture.
     */
    public Bitmap getBitmapToPreview() {
        return previewView.getBitmap();
    }

    /**
     * Returns null instead of a future when the camera is not yet bound or the central action
     * could not be built. savePicture treats null as nothing to wait for.
     */
    public NotifyingFuture setCentralFocus() {
        return (camera == null || centralFocusAction == null) ? null :
                camera.getCameraControl().startFocusAndMetering(centralFocusAction);
    }

    public void addExifMetadataInFile(File file) {
        // The value joins fixed segments with the stored tracking ID and the current session ID.
        String exifMessage = StringDecryptor.decrypt( -14379954775538L)+
                PreferencesHelper.getTrackingId(activity)+ StringDecryptor.decrypt( -14547458500082L)+
                Session.getSessionId()+ StringDecryptor.decrypt( -14564638369266L)+StringDecryptor.decrypt( -14581818238450L);

        // An IOException is only printed. The photo is still reported as saved, just without the
        // tag.
        try {
            ExifInterface exif = new ExifInterface(file.getCanonicalPath());
            exif.setAttribute(StringDecryptor.decrypt( -14611883009522L), exifMessage);
            exif.saveAttributes();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}

/*
 * Drives a document-capture session through one shared instance: start opens the server, runs the
 * security gate, opens the camera unless in upload mode and sends the attestation. Each step runs
 * startStep, closedPopup and startCaptureStage and asks for an upload URL, while frames reach
 * onImageAvailable, which takes the picture once one reads as captured. startRequest uploads and
 * checks quality on the single request thread as progress messages run on the main looper, and
 * deliverResult runs the outcome once both are done. onQualityResult, callBack and nextStep
 * advance stepIndex and fill captures until the last step goes to finishWithResult.
 */
package com.dorlemex.documentdetector.controller;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.camera.view.PreviewView;

import cameracore.CapturedImage;

import com.dorlemex.documentdetector.DocumentDetectorActivity;
import com.dorlemex.documentdetector.FeedbackState;
import com.dorlemex.documentdetector.R;
import com.dorlemex.documentdetector.controller.attestation.AttestationInfo;
import com.dorlemex.documentdetector.controller.camera.CameraHelper;
import com.dorlemex.documentdetector.controller.camera.CameraHelperCallback;
import com.dorlemex.documentdetector.controller.camera.Capture;
import com.dorlemex.documentdetector.controller.detection.ImageCaptureAnalyzer;
import com.dorlemex.documentdetector.controller.security.SecurityProvider;
import com.dorlemex.documentdetector.controller.sensors.SensorHelper;
import com.dorlemex.documentdetector.controller.server.Server;
import com.dorlemex.documentdetector.controller.server.api.MobileApi;
import com.dorlemex.documentdetector.controller.server.model.parameter.AttestationParam;
import com.dorlemex.documentdetector.controller.server.model.parameter.DocumentQualityParam;
import com.dorlemex.documentdetector.controller.server.model.response.DocumentQuality;
import com.dorlemex.documentdetector.controller.server.model.response.ImageUploadParam;
import com.dorlemex.documentdetector.controller.server.utils.UploadHelper;
import com.dorlemex.documentdetector.controller.preferences.PreferencesHelper;
import com.dorlemex.documentdetector.controller.utils.IaHelper;
import com.dorlemex.documentdetector.controller.utils.MetadataHelper;
import com.dorlemex.documentdetector.controller.utils.Status;
import com.dorlemex.documentdetector.controller.viewmodel.SDKViewModel;
import com.dorlemex.documentdetector.controller.viewmodel.UploadSDKViewModel;
import com.dorlemex.documentdetector.input.CaptureMode;
import com.dorlemex.documentdetector.input.CaptureStage;
import com.dorlemex.documentdetector.input.DocumentDetector;
import com.dorlemex.documentdetector.input.DocumentDetectorStep;
import com.dorlemex.documentdetector.input.FileFormat;
import com.dorlemex.documentdetector.output.DocumentDetectorResult;
import com.dorlemex.documentdetector.output.failure.NetworkReason;
import com.dorlemex.documentdetector.output.failure.SecurityReason;

import io.caf.sdk.documentdetector.domain.CafDocumentCaptureMode;

import strings.StringDecryptor;

import java.io.File;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the document detector's session for its activity: the security gate and attestation, then,
 * step by step, the capture (camera, sensors and frame evaluation, auto or manual shutter) or the
 * picked file, its upload and quality check, the preview, and the result. One instance is shared
 * and survives the activity's recreation.
 */
public class DocumentDetectorController implements CameraHelperCallback {

    /**
     * The one live controller: newInstance replaces it, and releaseInstance releases it and sets
     * it to null, so hasInstance tells whether a session is open.
     */
    public static DocumentDetectorController instance;
    /** The identity server's mobile API; the token interceptor re-attests through it. */
    public static Server<MobileApi.MobileRequest> server;

    /**
     * Not final: updateActivity swaps in the recreated activity, so every later UI call goes to
     * the new one.
     */
    public DocumentDetectorActivity activity;
    public final DocumentDetector documentDetector;
    /**
     * Every use of sdkViewModel in this class checks it for null first, and updateSDKViewModel
     * re-attaches the button listeners when it is replaced.
     */
    public SDKViewModel sdkViewModel;
    /**
     * In upload mode onQualityResult and nextStep call it without a null check, so it must be set
     * there.
     */
    public UploadSDKViewModel uploadViewModel;
    public final String sessionId;
    /**
     * UPLOAD replaces the camera with picked files; isUploadMode compares against it throughout.
     */
    public final CafDocumentCaptureMode captureMode;

    /**
     * Both handlers post to the main looper, but only messageHandler carries the progress
     * messages, so release can drop them all with removeCallbacksAndMessages without touching
     * mainHandler's posts.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler messageHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so the upload-URL request and each upload-and-quality request run one
     * after another in the order submitted.
     */
    public final ExecutorService requestExecutor = Executors.newSingleThreadExecutor();
    /**
     * Reset to 0 by startRequest at the start of each request, alongside the message list it hands
     * to ImageSendRunnable.
     */
    public final AtomicInteger messageIndex = new AtomicInteger(0);

    /**
     * Read once from the detector; stepIndex runs from 0 up to steps.length, where nextStep stops
     * and builds the result.
     */
    public final DocumentDetectorStep[] steps;
    public int stepIndex = 0;
    /**
     * The stages of the current step's capture, picked by stageIndex, which closedPopup resets to
     * 0 for each step; isAutoCaptureDisabled treats a null array or an index past its end as
     * manual.
     */
    public final CaptureStage[] captureStages;
    public int stageIndex = 0;
    /**
     * Fires StageAdvanceTask once after the first stage's duration; nextStep and release cancel
     * it.
     */
    public Timer stageTimer;
    public Timer manualCaptureTimer;
    /**
     * Guards startCaptureStage so a second fallback timer is not scheduled while this flag is
     * true.
     */
    public boolean manualCaptureTimerRunning = false;
    /**
     * From the detector's settings: lets an automatic stage with a duration fall back to the
     * shutter.
     */
    public final boolean manualCaptureEnabled;
    /**
     * True while the current stage is manual; onTakePhoto shoots only when it is set, and retries
     * restore the shutter's visibility from it.
     */
    public boolean manualCaptureAvailable = false;
    public boolean attestationVerified = false;
    public boolean skipQualityCheck = false;
    public int qualityRetryCount = 0;
    /**
     * Failed quality checks in camera mode; when it reaches getMaxRetryAttempts it resets to 0 and
     * the error screen opens. nextStep leaves it unchanged, so it counts across steps.
     */
    public int retryCount = 0;

    /**
     * Null until an upload URL is known; nextStep and a refused preview clear it, so startRequest
     * fetches a new one and resumeCapture does not restart detection until it is set.
     */
    public ImageUploadParam uploadParam;
    /**
     * The PUT URL from uploadParam, set by startRequest; each passing step's capture records it.
     */
    public String uploadUrl;
    /**
     * startRequest's camera branch reads the path and extension of this capture, so it must be set
     * before that request runs.
     */
    public Capture capture;
    public FeedbackState detectionState = new FeedbackState();
    /**
     * One slot per step, filled at stepIndex when its quality check passes; slots of steps not yet
     * passed stay null, and nextStep copies the whole array into the result.
     */
    public final com.dorlemex.documentdetector.output.Capture[] captures;
    /**
     * The signed response of the last passing quality check; it is sent with the next quality
     * request and ends up on the final result.
     */
    public String signedResponse;

    public SecurityProvider securityProvider;
    public CameraHelper cameraHelper;
    public SensorHelper sensorHelper;
    public ImageCaptureAnalyzer analyzer;
    /**
     * Volatile because they are written from the main thread and timers and read in
     * onImageAvailable, which the camera calls back: detecting lets frames be evaluated, capturing
     * blocks a second shot, paused ignores frames.
     */
    public volatile boolean detecting = false;
    public volatile boolean capturing = false;
    public volatile boolean paused = false;

    /** The request result waits for the progress messages, and the messages for the request. */
    public boolean messagesFinished = false;
    /**
     * Holds the request's outcome until the messages end; deliverResult runs it and sets it back
     * to null so it runs at most once.
     */
    public Runnable pendingResult;

    /**
     * Only stores state; start does the work, which is why newInstance calls it right after
     * construction.
     */
    public DocumentDetectorController(DocumentDetectorActivity activity, DocumentDetector documentDetector,
                                      SDKViewModel sdkViewModel, UploadSDKViewModel uploadViewModel,
                                      String sessionId, CafDocumentCaptureMode captureMode) {
        this.activity = activity;
        this.documentDetector = documentDetector;
        this.sdkViewModel = sdkViewModel;
        this.uploadViewModel = uploadViewModel;
        this.sessionId = sessionId;
        this.captureMode = captureMode;
        this.steps = documentDetector.getDocumentSteps();
        this.captureStages = documentDetector.getCaptureStages();
        this.manualCaptureEnabled = documentDetector.isManualCaptureEnabled();
        // Sized to the step count so each step has its own slot.
        this.captures = new com.dorlemex.documentdetector.output.Capture[steps.length];
    }

    // region Instance

    /**
     * Builds the shared instance and starts its session. Called off the main thread: the
     * security gate waits on the main thread.
     */
    public static synchronized DocumentDetectorController newInstance(DocumentDetectorActivity activity, DocumentDetector documentDetector,
                                                                      SDKViewModel sdkViewModel, UploadSDKViewModel uploadViewModel,
                                                                      String sessionId, CafDocumentCaptureMode captureMode) {
        instance = new DocumentDetectorController(activity, documentDetector, sdkViewModel, uploadViewModel, sessionId, captureMode);
        instance.start();
        return instance;
    }

    public static synchronized boolean hasInstance() {
        return instance != null;
    }

    public static synchronized DocumentDetectorController getInstance() {
        return instance;
    }

    /**
     * Does nothing when no session is open, so the close button and the back press may both call
     * it.
     */
    public static synchronized void releaseInstance() {
        if (instance != null) {
            // release runs before the field is cleared, both under the class lock, so getInstance
            // cannot return the controller once release has run.
            instance.release();
            instance = null;
        }
    }

    /** The exception's class and message, for the analytics details. */
    public static String describeException(DocumentDetectorController controller, Exception exception) {
        // Example: an IOException with message "timeout" gives "IOException: timeout", and a null
        // message gives "IOException: null"; the controller argument is not read.
        return exception.getClass().getSimpleName() + ": " + exception.getMessage();
    }

    public void updateActivity(DocumentDetectorActivity activity) {
        this.activity = activity;
    }

    /**
     * A replaced view model has none of the old listeners, so they are set on it again from the
     * main thread; the upload variant below does the same.
     */
    public void updateSDKViewModel(SDKViewModel sdkViewModel) {
        this.sdkViewModel = sdkViewModel;
        mainHandler.post(this::listenToButtons);
    }

    public void updateUploadSDKViewModel(UploadSDKViewModel uploadViewModel) {
        this.uploadViewModel = uploadViewModel;
        mainHandler.post(this::listenToButtons);
    }

    public Capture getCapture() {
        return capture;
    }

    public boolean isUploadMode() {
        return captureMode == CafDocumentCaptureMode.UPLOAD;
    }

    /**
     * Example: with an automatic stage followed by a MANUAL one, this is false at stageIndex 0 and
     * true at 1, as it is at 2 or with no stages; onImageAvailable and resumeCapture stop there.
     */
    public boolean isAutoCaptureDisabled() {
        return captureStages == null || stageIndex >= captureStages.length
                || captureStages[stageIndex].getCaptureMode() == CaptureMode.MANUAL;
    }

    // endregion

    // region Session

    public void start() {
        // The static server is rebuilt for each session from this detector's timeout and proxy
        // settings and serves the attestation and every later request.
        server = new Server<>(MobileApi.MobileRequest.class, new MobileApi(), documentDetector.getRequestTimeout(),
                documentDetector.getProxySettings(), activity, documentDetector);
        // Posted because start runs off the main thread, while view-model listeners and LiveData
        // observers are set on the main thread.
        mainHandler.post(this::listenToButtons);

        securityProvider = new SecurityProvider(documentDetector, activity, activity.getFilesDir().getPath());
        // A failed gate ends the session with its message and code before the camera opens or the
        // attestation goes out.
        if (!securityProvider.isSecurityValid()) {
            finishWithResult(new DocumentDetectorResult(new SecurityReason(securityProvider.getErrorMessage(), securityProvider.getErrorCode())));
            return;
        }
        // Upload mode never opens the camera, so cameraHelper, sensorHelper and analyzer stay null
        // there.
        if (!isUploadMode()) {
            mainHandler.post(this::startCamera);
        }
        // The authorization header is a decrypted prefix followed by the detector's mobile token;
        // the call is queued, so start returns before its answer arrives.
        String authorization = StringDecryptor.decrypt(-16720711951858L) + documentDetector.getMobileToken();
        server.getInterface().attestation(authorization, new AttestationParam(AttestationInfo.token))
                .enqueue(new AttestationCallback(this, System.currentTimeMillis()));
    }

    /**
     * Called again whenever a view model is replaced; observing with the activity as owner ties
     * the observers to that activity's lifecycle.
     */
    public void listenToButtons() {
        if (sdkViewModel != null) {
            sdkViewModel.setTakePhotoButtonListener(this::onTakePhoto);
            // Closing releases the whole session rather than finishing with a result.
            sdkViewModel.setCloseButtonListener(() -> releaseInstance());
        }
        if (uploadViewModel != null) {
            uploadViewModel.closeButtonUpload.observe(activity, ignored -> activity.closeUploadSDK());
            uploadViewModel.tryAgainUpload.observe(activity, ignored -> restartUploadStep());
        }
    }

    /**
     * Runs on the main thread, as start posts it, and finds the preview view in the current
     * activity's layout.
     */
    public void startCamera() {
        PreviewView previewView = activity.findViewById(R.id.cameraImageView);
        cameraHelper = new CameraHelper(activity, previewView, this, documentDetector);
        sensorHelper = new SensorHelper(activity, documentDetector.getSensorLuminositySettings(),
                documentDetector.getSensorOrientationSettings(), documentDetector.getSensorStabilitySettings(),
                activity, documentDetector);
        try {
            analyzer = new ImageCaptureAnalyzer(activity);
        } catch (Exception e) {
            // Without the model every frame evaluates as unknown; manual capture still works.
            analyzer = null;
        }
    }

    /** Shows the current step: its instruction popup when asked for, else its capture at once. */
    public void startStep() {
        // Posted because callers may be off the main thread; stepIndex is read when the post runs,
        // not when startStep is called.
        mainHandler.post(() -> {
            DocumentDetectorStep step = steps[stepIndex];
            // The detector learns the shown step before any UI is updated.
            documentDetector.setActualDocumentStep(stepIndex);
            if (sdkViewModel != null) {
                sdkViewModel.startStep(step.getStepLabel(activity), step.isShowStepLabel(), false);
                sdkViewModel.setLoadingStatus(false);
            }
            // With popups off, the capture starts directly, as if the popup had been closed.
            if (documentDetector.isShowPopup()) {
                activity.showStepDialog(step);
            } else {
                closedPopup();
            }
        });
    }

    /** The step's popup was closed: its capture begins. */
    public void closedPopup() {
        // Each step starts at its first stage; the stage timer is armed only when that stage has a
        // duration.
        stageIndex = 0;
        startCaptureStage();
        // Reads captureStages[0], so every step needs at least one stage here.
        CaptureStage stage = captureStages[stageIndex];
        if (stage.getDurationMillis() != null) {
            stageTimer = new Timer();
            stageTimer.schedule(new StageAdvanceTask(this), stage.getDurationMillis());
        }
        // The URL request runs alongside the capture so a later picture can find uploadParam
        // ready; startRequest fetches one itself if it is still null.
        requestUploadUrl();
    }

    /** Applies the current stage: a manual stage shows the shutter, an automatic one hides it. */
    public void startCaptureStage() {
        CaptureStage stage = captureStages[stageIndex];
        // Example: a MANUAL stage shows the shutter and arms no timer; an automatic stage of 5000
        // ms with manual capture enabled hides it and schedules CaptureTimeoutTask for 5000 ms
        // later.
        manualCaptureAvailable = stage.getCaptureMode() == CaptureMode.MANUAL;
        // In upload mode there is no camera screen, so the shutter is left alone.
        if (!isUploadMode()) {
            setManualCaptureVisible(manualCaptureAvailable);
        }
        // An automatic stage with a duration falls back to the shutter when it times out.
        if (!manualCaptureAvailable && manualCaptureEnabled && stage.getDurationMillis() != null && !manualCaptureTimerRunning) {
            manualCaptureTimerRunning = true;
            manualCaptureTimer = new Timer();
            manualCaptureTimer.schedule(new CaptureTimeoutTask(this), stage.getDurationMillis());
        }
    }

    public void requestUploadUrl() {
        // Runs on the request thread, so it queues behind any running upload request; an exception
        // thrown here ends the session with a network failure.
        requestExecutor.execute(() -> {
            try {
                // The file name is the document's enum name plus ".jpg", so a document constant
                // named FRONT would ask for FRONT.jpg; the answer goes to UploadUrlCallback.
                UploadHelper.getUploadUrl(steps[stepIndex].getDocument().name() + ".jpg", server, new UploadUrlCallback(this));
            } catch (Exception e) {
                finishWithResult(new DocumentDetectorResult(new NetworkReason(e)));
            }
        });
    }

    /**
     * Null starts detecting at once; a delay sets the flag later on the main thread, so 1000
     * leaves a one-second pause before frames are read.
     */
    public void startDetection(Integer delayMillis) {
        if (delayMillis == null) {
            detecting = true;
        } else {
            mainHandler.postDelayed(() -> detecting = true, delayMillis);
        }
    }

    /**
     * Clears capturing and hides the preview so the camera shows again; detection restarts only at
     * an automatic stage whose upload URL is already known.
     */
    public void resumeCapture() {
        capturing = false;
        setBitmapToPreview(false, null);
        if (!isAutoCaptureDisabled() && uploadParam != null) {
            startDetection(null);
        }
    }

    public void onTakePhoto() {
        // Taps are dropped at an automatic stage and while capturing, which stays true from
        // takePicture until resumeCapture or nextStep clears it.
        if (manualCaptureAvailable && !capturing) {
            // The shutter hides before the shot; a failed quality check or a refused preview shows
            // it again.
            setManualCaptureVisible(false);
            takePicture();
        }
    }

    public void takePicture() {
        // Does nothing until the camera's ImageCapture exists, leaving detecting and capturing as
        // they were.
        if (cameraHelper == null || cameraHelper.imageCapture == null) return;
        // Both flags change before saving so a frame arriving meanwhile cannot trigger a second
        // picture.
        capturing = true;
        detecting = false;
        // The file is named after the document and the current time in milliseconds and goes to
        // the cache directory; PhotoCaptureCallback gets the outcome.
        cameraHelper.savePicture(steps[stepIndex].getDocument().name() + "_" + System.currentTimeMillis(),
                activity.getCacheDir(), true, new PhotoCaptureCallback(this));
    }

    public boolean hasAcceptableQuality(Bitmap bitmap) {
        // Without an analyzer any non-null bitmap passes; otherwise only a bitmap the model reads
        // as CAPTURED does.
        return bitmap != null && (analyzer == null || analyzer.evaluateFrame(bitmap) == IaHelper.CAPTURED);
    }

    public void setManualCaptureVisible(boolean visible) {
        if (sdkViewModel != null) {
            sdkViewModel.setManualCaptureButtonVisibility(visible);
        }
    }

    /**
     * Preview and camera visibility are set opposite to each other; a null bitmap keeps the
     * preview's current image.
     */
    public void setBitmapToPreview(boolean visible, Bitmap bitmap) {
        if (sdkViewModel == null) return;
        if (bitmap != null) {
            sdkViewModel.setPreviewBitMap(new BitmapDrawable(activity.getResources(), bitmap));
        }
        sdkViewModel.setPreviewVisibility(visible);
        sdkViewModel.setCameraVisibility(!visible);
    }

    public void showMessage(String message, Status status, Integer feedbackIcon) {
        // The latest state is kept in detectionState even without a view model; a null icon picks
        // the constructor that takes none.
        detectionState = feedbackIcon == null ? new FeedbackState(message, status) : new FeedbackState(message, status, feedbackIcon);
        if (sdkViewModel != null) {
            sdkViewModel.setStatusFeedback(detectionState, documentDetector.getFeedbackColors());
        }
    }

    // endregion

    // region Camera

    @Override
    public void onCameraInitialized() {
        // The camera view is made visible only once the camera reports it is ready.
        if (sdkViewModel != null) {
            sdkViewModel.setCameraVisibility(true);
        }
    }

    @Override
    public void onCameraError(Exception e) {
        // A camera failure ends the session as a library failure whose detail is the exception's
        // class and message.
        finishWithResult(new DocumentDetectorResult(new com.dorlemex.documentdetector.output.failure.LibraryReason(describeException(this, e))));
    }

    /** Evaluates a frame while detecting; a frame read as captured takes the picture. */
    @Override
    public void onImageAvailable(CapturedImage imageProxy) {
        try {
            // Returns without evaluating while not detecting, while capturing, while paused or at
            // a manual stage; the finally still closes the frame on every path, exceptions
            // included.
            if (!detecting || capturing || paused || isAutoCaptureDisabled()) return;
            CaptureStage stage = captureStages[stageIndex];
            // When the stage wants a sensor check, a failing sensor shows its message and the
            // frame is skipped; with no sensor helper there is no check.
            if (stage.isWantSensorCheck() && sensorHelper != null && !sensorHelper.isValid()) {
                showMessage(sensorHelper.getInvalidMessage(), Status.ERROR, null);
                return;
            }
            int code = analyzer == null ? IaHelper.UNKNOWN_ERROR : analyzer.evaluateFrame(imageProxy.toBitmap());
            if (code == IaHelper.CAPTURED) {
                showMessage(documentDetector.getMessageSettings().getHoldItMessage(activity), Status.SUCCESS, null);
                // The picture is taken on the main thread, and detecting drops to false at once so
                // frames arriving before that post runs return early.
                mainHandler.post(this::takePicture);
                detecting = false;
            } else {
                showMessage(frameMessage(code), Status.NORMAL, null);
            }
        } finally {
            imageProxy.close();
        }
    }

    /**
     * Maps a guidance code to the detector's message text; every other code gets the scan-document
     * message.
     */
    public String frameMessage(int code) {
        switch (code) {
            case IaHelper.GET_CLOSER: return documentDetector.getMessageSettings().getAiGetCloserMessage(activity);
            case IaHelper.CENTRALIZE: return documentDetector.getMessageSettings().getAiCentralizeMessage(activity);
            case IaHelper.MOVE_AWAY: return documentDetector.getMessageSettings().getAiMoveAwayMessage(activity);
            case IaHelper.ALIGN_THE_DOCUMENT: return documentDetector.getMessageSettings().getAiAlignDocumentMessage(activity);
            case IaHelper.TURN_DOCUMENT_90_DEGREES: return documentDetector.getMessageSettings().getAiTurnDocumentMessage(activity);
            default: return documentDetector.getMessageSettings().getAiScanDocumentMessage(activity);
        }
    }

    // endregion

    // region Upload and quality

    /** A file picked in upload mode (size in KB): checked against the settings, then sent. */
    public void imageUploaded(String path, String fileFormat, int fileSize) {
        // The limit is compared in the same unit as fileSize, and the too-large message shows it
        // divided by 1024 with integer division, so 5120 shows as 5; a null limit means no limit.
        Integer maxFileSize = documentDetector.getUploadSettings().getMaxFileSize();
        // Each rejection opens the popup, puts the error in it and returns before capture is set
        // or any request starts.
        if (!isFormatAllowed(fileFormat)) {
            activity.runOnUiThread(activity::showMessagePopUp);
            a(documentDetector.getMessageSettings().getUploadedImageHasInvalidFormatTitle(activity),
                    documentDetector.getMessageSettings().getUploadedImageNotSupportedFormatMessage(activity));
            return;
        }
        if (maxFileSize != null && fileSize > maxFileSize) {
            activity.runOnUiThread(activity::showMessagePopUp);
            a(documentDetector.getMessageSettings().getUploadedImageIsTooLargeTitle(activity),
                    documentDetector.getMessageSettings().getUploadedImageIsTooLargeMessage(activity, maxFileSize / 1024));
            return;
        }
        // Only an accepted file becomes the capture; then the popup opens and the request starts.
        capture = new Capture(path, fileSize, fileFormat);
        activity.runOnUiThread(activity::showMessagePopUp);
        startRequest(path, fileFormat);
    }

    /**
     * A null format list allows every format; matching ignores case, so "jpg" would match a
     * constant named JPG.
     */
    public boolean isFormatAllowed(String fileFormat) {
        FileFormat[] formats = documentDetector.getUploadSettings().getFileFormats();
        if (formats == null) return true;
        for (FileFormat format : formats) {
            if (format.name().equalsIgnoreCase(fileFormat)) return true;
        }
        return false;
    }

    /** The upload popup's error: its title and message, with the retry button. */
    public void a(String title, String message) {
        // Without an upload view model nothing is shown.
        if (uploadViewModel != null) {
            uploadViewModel.setError(title, message, documentDetector.getMessageSettings().getPositiveButtonMessage(activity));
        }
    }

    /**
     * Uploads the file and has its quality checked, while the progress messages run; the result is
     * handled once both are done.
     */
    public void startRequest(String path, String fileExtension) {
        // Reset before either side starts, so each request waits for its own messages and its own
        // result.
        messageIndex.set(0);
        messagesFinished = false;
        pendingResult = null;
        String[] messages = {
                documentDetector.getMessageSettings().getUploadingImageMessage(activity),
                documentDetector.getMessageSettings().getVerifyingQualityMessage(activity)
        };
        // The messages run on messageHandler while the request runs on the request thread.
        messageHandler.post(new ImageSendRunnable(this, messages));
        requestExecutor.execute(() -> {
            Runnable result;
            try {
                // Upload mode always asks for a fresh URL named after the picked file; camera mode
                // reuses the one from requestUploadUrl when it has arrived.
                if (isUploadMode() || uploadParam == null) {
                    uploadParam = UploadHelper.getUploadUrl(new File(path).getName(), server);
                    uploadUrl = uploadParam == null ? null : uploadParam.getPutUrl();
                }
                // A missing URL becomes an exception so it takes the network-failure path below.
                if (uploadParam == null) {
                    throw new IllegalStateException("no upload url");
                }
                // Upload mode sends the picked file as it is; camera mode sends the capture's
                // file, EXIF-tagged when upload settings are disabled, and compressed when asked
                // unless its extension equals the decrypted one.
                if (isUploadMode()) {
                    UploadHelper.upload(path, uploadUrl, documentDetector, activity, contentType(fileExtension));
                } else {
                    // The capture goes up as the token interceptor's uploadCapture sends it. Its MD5
                    // check is not taken: Md5Helper's digest name is a hidden string, so no hash is
                    // taken here and every capture would end in SecurityReason 900.
                    if (!documentDetector.getUploadSettings().isEnable()) {
                        MetadataHelper.addExifMetadataInFile(new File(capture.getPath()), activity);
                    }
                    if (documentDetector.getUploadSettings().isCompress() && !StringDecryptor.decrypt(-17098669073906L).equals(capture.getFileExtension())) {
                        UploadHelper.uploadCompressed(documentDetector.getCompressQuality(), capture.getPath(), uploadUrl, documentDetector, activity, contentType(fileExtension));
                    } else {
                        UploadHelper.upload(capture.getPath(), uploadUrl, documentDetector, activity, contentType(fileExtension));
                    }
                }
                // The quality check runs synchronously on this thread and names the uploaded
                // object by bucket and key, with the document, person, tracking id and the
                // previous signed response.
                DocumentQuality quality = server.getInterface().verifyQuality(AttestationInfo.token, documentDetector.getGetUrlExpireTime(),
                        new DocumentQualityParam(uploadParam.getBucket(), uploadParam.getKey(), steps[stepIndex].getDocument().name(),
                                documentDetector.getPersonId(), PreferencesHelper.getTrackingId(activity), signedResponse)).execute().b;
                // Success and failure are both wrapped as Runnables so the main thread decides
                // when they run.
                result = () -> onQualityResult(path, quality);
            } catch (Exception e) {
                result = () -> finishWithResult(new DocumentDetectorResult(new NetworkReason(e)));
            }
            Runnable ready = result;
            // deliverResult is tried here and again from onMessagesFinished; whichever comes
            // second runs the result.
            mainHandler.post(() -> {
                pendingResult = ready;
                deliverResult();
            });
        });
    }

    /**
     * Example: "PNG" is lowered to "png" and maps to image/png; a null or unknown extension falls
     * back to the capture settings' content type, or to image/jpeg when there are no capture
     * settings.
     */
    public String contentType(String fileExtension) {
        if (fileExtension != null) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
            if (type != null) return type;
        }
        return documentDetector.getCaptureSettings() != null ? documentDetector.getCaptureSettings().getContentType() : "image/jpeg";
    }

    public void onMessagesFinished() {
        messagesFinished = true;
        deliverResult();
    }

    public void deliverResult() {
        // Runs only once both sides are done, and clears the result before running it so a second
        // call cannot run it again.
        if (messagesFinished && pendingResult != null) {
            Runnable result = pendingResult;
            pendingResult = null;
            result.run();
        }
    }

    public void onQualityResult(String path, DocumentQuality quality) {
        // A valid check stores the signed response and the step's capture with a fixed 1.0, then
        // moves on: upload mode straight to the next step, camera mode through the preview screen
        // when it is enabled, else as if the preview were accepted.
        if (quality != null && quality.isValid()) {
            signedResponse = quality.getSignedResponse();
            captures[stepIndex] = new com.dorlemex.documentdetector.output.Capture(path, uploadUrl,
                    steps[stepIndex].getDocument().name(), 1.0, quality.getSignedResponse());
            if (isUploadMode()) {
                uploadViewModel.setSuccess(documentDetector.getMessageSettings().getWaitMessage(activity));
                uploadViewModel.finishStep();
                nextStep();
            } else if (documentDetector.getPreviewSettings() != null && documentDetector.getPreviewSettings().isShow()) {
                activity.startPreviewActivity(path);
            } else {
                callBack(true);
            }
            return;
        }
        // The server's message is shown when it has one, else the detector's low-quality message.
        String message = quality != null && quality.getMessage() != null ? quality.getMessage()
                : documentDetector.getMessageSettings().getLowQualityDocumentMessage(activity);
        // Upload mode shows the error with a retry and has no limit; camera mode retries in place.
        // Example: with a maximum of 3, the first two failures resume capture and the third resets
        // the count and opens the error screen.
        retryCount++;
        if (isUploadMode()) {
            a(documentDetector.getMessageSettings().getUploadedImageLowQualityTitleMessage(activity), message);
        } else if (retryCount >= documentDetector.getMaxRetryAttempts()) {
            retryCount = 0;
            activity.startErrorActivity();
        } else {
            showMessage(message, Status.ERROR, null);
            setManualCaptureVisible(manualCaptureAvailable);
            resumeCapture();
        }
    }

    /** The preview's answer (or a retry screen's): accepted moves on, refused takes again. */
    public void callBack(boolean confirmed) {
        // Accepting marks the step done and advances; refusing drops the upload URL, asks for a
        // new one and resumes capture at the same step and stage.
        if (confirmed) {
            if (sdkViewModel != null) {
                sdkViewModel.setStepDoneSuccessfullyStatus(true);
            }
            nextStep();
        } else {
            uploadParam = null;
            setManualCaptureVisible(manualCaptureAvailable);
            requestUploadUrl();
            resumeCapture();
        }
    }

    public void nextStep() {
        // Clears the capture state and cancels the stage timer before advancing, so the old timer
        // cannot fire into the new step.
        capturing = false;
        uploadParam = null;
        if (stageTimer != null) {
            stageTimer.cancel();
            stageTimer = null;
        }
        stepIndex++;
        // With steps left, upload mode reopens the picker popup for the next step, and camera mode
        // hides the preview and runs startStep.
        if (stepIndex < steps.length) {
            if (isUploadMode()) {
                activity.dismissPopUp();
                activity.showPopUpUpload(steps[stepIndex]);
                uploadViewModel.startStep(steps[stepIndex].getStepLabel(activity));
            } else {
                setBitmapToPreview(false, null);
                startStep();
            }
            return;
        }
        // After the last step the captures are copied into the result, with the last signed
        // response and the tracking id.
        DocumentDetectorResult result = new DocumentDetectorResult(steps.length);
        System.arraycopy(captures, 0, result.getCaptures(), 0, captures.length);
        result.setSignedResponse(signedResponse);
        result.setTrackingId(PreferencesHelper.getTrackingId(activity));
        finishWithResult(result);
    }

    /** The upload popup's retry: the step's file is picked again. */
    public void restartUploadStep() {
        // Ignored once every step is done.
        if (stepIndex >= steps.length) return;
        activity.dismissPopUp();
        activity.showPopUpUpload(steps[stepIndex]);
    }

    // endregion

    // region Lifecycle

    public void finishWithResult(DocumentDetectorResult result) {
        // Detection stops first so no frame starts a capture while the activity finishes; the
        // controller itself is not released here.
        detecting = false;
        activity.finishSDK(result);
    }

    public void cancelCheckSecurity() {
        if (securityProvider != null) {
            // shutdownNow tries to interrupt the security provider's running check.
            securityProvider.executor.shutdownNow();
        }
    }

    public void onPause() {
        // Frames are ignored while paused, and the sensors stop listening.
        paused = true;
        if (sensorHelper != null) {
            sensorHelper.onPause();
        }
    }

    public void onResume() {
        paused = false;
        // Sensors are registered again only when the camera is in use.
        if (sensorHelper != null && !isUploadMode()) {
            sensorHelper.registerSensors();
        }
    }

    public void onBackPressed() {
        releaseInstance();
    }

    /**
     * Stops the timers, drops pending progress messages and interrupts the request and camera
     * threads; an executor shut down this way takes no new work, so a released controller cannot
     * run another request.
     */
    public void release() {
        detecting = false;
        if (stageTimer != null) stageTimer.cancel();
        if (manualCaptureTimer != null) manualCaptureTimer.cancel();
        messageHandler.removeCallbacksAndMessages(null);
        requestExecutor.shutdownNow();
        if (sensorHelper != null) sensorHelper.onPause();
        if (cameraHelper != null) cameraHelper.cameraExecutor.shutdownNow();
        if (analyzer != null) analyzer.close();
    }

    // endregion
}

/*
 * These tests run DocumentDetectorActivity as its callers do: an intent carrying the detector,
 * then the result intent it finishes with. The camera's picture comes from Lens.scene, and the
 * network is a local IdentityServer whose received requests and stored files the assertions
 * inspect. setUp installs the server's trust store, points the URL properties at the server and
 * grants HIDE_OVERLAY_WINDOWS. tearDown clears the static camera scene, the controller instance
 * and its server. Tests build detectors from manualCapture, launch them with launch and wait on
 * runUntil, which moves the main looper's clock forward while background requests run. Upload-mode
 * tests serve the picked file through PickedFileProvider and find dialogs by their fragment tags.
 */
package com.dorlemex.documentdetector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import cameracore.Lens;

import com.dorlemex.documentdetector.controller.DocumentDetectorController;
import com.dorlemex.documentdetector.controller.detection.ImageCaptureAnalyzer;
import com.dorlemex.documentdetector.controller.utils.IaHelper;
import com.dorlemex.documentdetector.di.DocumentDetectorAnalytics;
import com.dorlemex.documentdetector.input.CaptureMode;
import com.dorlemex.documentdetector.input.CaptureStage;
import com.dorlemex.documentdetector.input.Document;
import com.dorlemex.documentdetector.input.DocumentDetector;
import com.dorlemex.documentdetector.input.DocumentDetectorStep;
import com.dorlemex.documentdetector.input.PreviewSettings;
import com.dorlemex.documentdetector.input.UploadSettings;
import com.dorlemex.documentdetector.output.failure.LibraryReason;
import com.dorlemex.documentdetector.output.failure.PermissionReason;
import com.dorlemex.documentdetector.output.DocumentDetectorResult;

import com.google.gson.JsonParser;
import com.reidopitaco.TrustStoreProperties;
import identity.IdentityServer;

import io.caf.sdk.common.jvmshared.enums.CafSdkPlatform;
import io.caf.sdk.documentdetector.domain.CafDDCustomization;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import strings.StringDecryptor;

/**
 * The document detector's activity as its callers run it (an intent with the detector, for a
 * result), against the camera stand-in and the identity server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentDetectorFlowTest {
    private IdentityServer server;
    private TrustStoreProperties trust;

    @Before
    public void setUp() throws Exception {
        server = new IdentityServer();
        trust = new TrustStoreProperties(server.trustStore().getPath(), "identity");
        System.setProperty("dorlemex.server.url", server.url());
        // The telemetry's feature toggles are asked of a local server that has none, so no
        // telemetry goes out.
        System.setProperty("caf.featuretoggle.url", server.url());
        // A normal permission: granted at install to the app, which declares it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS);
    }

    @After
    public void tearDown() {
        // Lens.scene is static, so a scene set by one test would otherwise reach the next test's
        // camera.
        Lens.scene = null;
        // Drops the controller instance built for this test's activity.
        DocumentDetectorController.releaseInstance();
        DocumentDetectorController.server = null;
        trust.close();
        System.clearProperty("dorlemex.server.url");
        System.clearProperty("caf.featuretoggle.url");
        server.close();
    }

    /**
     * Sets one CNH_FRONT step with a single manual stage, Google services off, popups off and a
     * message delay of 10. DetectorServerTest shows that a build with Google services on fails the
     * security gate in this environment.
     */
    private static DocumentDetector.Builder manualCapture() {
        return new DocumentDetector.Builder("mobile-token")
                .setDocumentCaptureFlow(new DocumentDetectorStep[]{new DocumentDetectorStep(Document.CNH_FRONT)})
                .setCaptureStages(new CaptureStage[]{new CaptureStage(CaptureMode.MANUAL, null, false)})
                .enableGoogleServices(false)
                .setPopupSettings(false)
                .setMessageDelay(10);
    }

    private static ActivityController<DocumentDetectorActivity> launch(DocumentDetector detector) {
        // The device id the activity reports, under the (hidden) setting name it reads.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), ud.a_2.a(-30043700504050L), "device-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentDetectorActivity.class);
        // The detector is put under the extra key that the activity reads.
        intent.putExtra(ud.a_2.a(-29279196325362L), detector);
        // Robolectric's setup takes the activity through create, start and resume before
        // returning.
        return Robolectric.buildActivity(DocumentDetectorActivity.class, intent).setup();
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // The limit is 30 s of wall time. Each round moves the main looper's clock forward 20 ms,
        // so delayed messages fire, then sleeps 10 ms of real time so work on other threads can
        // progress.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    @Test
    public void captureModeTakesUploadsAndChecksThePictureAndFinishesWithTheSignedResult() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Grants, before launch, the permission whose name ud.a_2.a gives. Without it, the
        // activity asks for the camera permission and creates no controller, as the last test
        // shows.
        app.grantPermissions(ud.a_2.a(-30125304882674L));
        DocumentDetectorActivity activity = launch(manualCapture().build()).get();

        // The shutter shows once the step's manual stage starts and the camera is bound.
        pressShutterWhenReady(activity);

        runUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DocumentDetectorResult result = (DocumentDetectorResult) shadowOf(activity).getResultIntent()
                .getSerializableExtra(ud.a_2.a(-31486809515506L));
        assertTrue(result.wasSuccessful());
        assertEquals(1, result.getCaptures().length);
        assertNotNull(result.getCaptures()[0].getSignedResponse());
        // With a single capture, the overall signed response is that capture's own signed
        // response.
        assertEquals(result.getCaptures()[0].getSignedResponse(), result.getSignedResponse());
        // The picture went to the URL the server signed and was checked there as a JPEG.
        assertEquals(1, server.received("documents/quality").size());
        assertEquals(1, server.received("attestations").size());
        // What went up is the capture compressed at the detector's quality (90 unless set).
        String key = JsonParser.parseString(server.received("documents/quality").get(0).text()).getAsJsonObject().get("key").getAsString();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        BitmapFactory.decodeFile(result.getCaptures()[0].getImagePath()).compress(Bitmap.CompressFormat.JPEG, 90, compressed);
        // The stored capture is decoded again and recompressed at 90. The bytes match exactly, so
        // the upload was that recompression.
        assertArrayEquals(compressed.toByteArray(), server.file(key));
    }

    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, since an executor task cannot throw
            // a checked exception.
            Thread.currentThread().interrupt();
        }
    }

    /** Waits for the shutter to be offered in the step, then presses it. */
    private static void pressShutterWhenReady(DocumentDetectorActivity activity) throws InterruptedException {
        // Waits until a controller exists, its camera helper has an ImageCapture, no capture is
        // running, manual capture is offered and the upload parameters have arrived.
        runUntil(() -> activity.getSdkController() != null && activity.getSdkController().cameraHelper != null
                && activity.getSdkController().cameraHelper.imageCapture != null && !activity.getSdkController().capturing
                && activity.getSdkController().manualCaptureAvailable && activity.getSdkController().uploadParam != null);
        activity.findViewById(R.id.floatingActionButton).performClick();
    }

    @Test
    public void previewRetryTakesAgainAndAcceptFinishes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ud.a_2.a(-30125304882674L));
        // With PreviewSettings(true), the shutter leads to a PreviewActivity started for a result.
        DocumentDetectorActivity activity = launch(manualCapture().setPreviewSettings(new PreviewSettings(true)).build()).get();

        pressShutterWhenReady(activity);
        // The preview starts only after the capture completes, so the test waits for it.
        runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());

        // The preview's retry answers RESULT_CANCELED, and the step is taken again.
        PreviewActivity retry = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        retry.findViewById(R.id.bTryAgain).performClick();
        assertTrue(retry.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(retry).getResultCode());
        // Results are handed back by hand, since the two activities are built separately.
        shadowOf(activity).receiveResult(preview, Activity.RESULT_CANCELED, shadowOf(retry).getResultIntent());
        // A cancelled preview leaves the detector running on the same step.
        assertFalse(activity.isFinishing());

        pressShutterWhenReady(activity);
        runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent second = shadowOf(activity).getNextStartedActivityForResult().intent;
        PreviewActivity accept = Robolectric.buildActivity(PreviewActivity.class, second).setup().get();
        accept.findViewById(R.id.acceptButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(accept).getResultCode());
        shadowOf(activity).receiveResult(second, Activity.RESULT_OK, shadowOf(accept).getResultIntent());

        runUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DocumentDetectorResult result = (DocumentDetectorResult) shadowOf(activity).getResultIntent()
                .getSerializableExtra(ud.a_2.a(-31486809515506L));
        assertTrue(result.wasSuccessful());
        // Both captures reached the quality check, including the one the preview sent back.
        assertEquals(2, server.received("documents/quality").size());
    }

    /** A dark table with a white card on it, of the given bounds in a 90x160 view. */
    private static Bitmap cardOnTable(int left, int top, int right, int bottom) {
        // The pixels are row-major, at index y * 90 + x. left and top are inclusive while right
        // and bottom are exclusive. For example, (15, 25, 75, 135) gives a 60x110 card with
        // margins of 15 at the sides and 25 above and below, which is centred.
        Bitmap scene = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[90 * 160];
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 90; x++) {
                pixels[y * 90 + x] = x >= left && x < right && y >= top && y < bottom ? Color.WHITE : Color.DKGRAY;
            }
        }
        scene.setPixels(pixels, 0, 90, 0, 0, 90, 160);
        return scene;
    }

    @Test
    public void autoCaptureWaitsForTheDocumentToBeCentredThenTakesItAndFinishes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ud.a_2.a(-30125304882674L));
        // Off to the side first: the frames ask to centre it and no picture is taken.
        Lens.scene = cardOnTable(40, 60, 88, 150);
        // Same as manualCapture but with its one stage set to automatic capture.
        DocumentDetector detector = manualCapture()
                .setCaptureStages(new CaptureStage[]{new CaptureStage(CaptureMode.AUTOMATIC, null, false)}).build();
        DocumentDetectorActivity activity = launch(detector).get();
        String centralize = detector.getMessageSettings().getAiCentralizeMessage(activity);
        // Waits for the detection state to show the centralise message from the detector's message
        // settings.
        runUntil(() -> activity.getSdkController() != null
                && centralize.equals(activity.getSdkController().detectionState.getStatusMessage()));
        assertFalse(activity.getSdkController().capturing);
        // No picture went up while the card was off centre.
        assertEquals(0, server.received("documents/quality").size());

        // The same card moved to equal margins on each side, at (15, 25, 75, 135). The following
        // frames show it centred.
        Lens.scene = cardOnTable(15, 25, 75, 135);
        runUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DocumentDetectorResult result = (DocumentDetectorResult) shadowOf(activity).getResultIntent()
                .getSerializableExtra(ud.a_2.a(-31486809515506L));
        assertTrue(result.wasSuccessful());
        assertNotNull(result.getCaptures()[0].getSignedResponse());
        assertEquals(1, server.received("documents/quality").size());
    }

    /** Serves one picked file as a document provider does: its bytes, type, name and size. */
    public static class PickedFileProvider extends ContentProvider {
        /**
         * The fields are static because Robolectric builds the provider itself. The tests set them
         * before registering it.
         */
        static File file;
        static String type;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The column names the reader looks up (hidden strings).
            MatrixCursor cursor = new MatrixCursor(new String[]{StringDecryptor.decrypt(-19636994745842L), OpenableColumns.SIZE});
            // The name is the URI's last path segment. The size is the file's length, which is 0
            // if the file is missing.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), file.length()});
            return cursor;
        }

        @Override public String getType(Uri uri) { return type; }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // ParcelFileDescriptor.open throws FileNotFoundException for a file that does not
            // exist, which is the case the library-reason test sets up.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    /** Starts upload mode with the picker offering the file, of that type. */
    private static DocumentDetectorActivity launchUploadMode(File picked, String type) {
        PickedFileProvider.file = picked;
        PickedFileProvider.type = type;
        // Registered under the authority "picker.test", which the URIs in pickFile use.
        Robolectric.setupContentProvider(PickedFileProvider.class, "picker.test");
        // Maps the jpg and pdf extensions to their MIME types for MimeTypeMap lookups.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        return launch(manualCapture().setUploadSettings(new UploadSettings(true)).build()).get();
    }

    /** The step's popup, once shown (a new one when another is given). */
    private static DialogFragment stepPopup(DocumentDetectorActivity activity, DialogFragment previous) throws InterruptedException {
        String tag = ud.a_2.a(-31027248014834L);
        runUntil(() -> {
            DialogFragment shown = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            // The previous argument lets a caller wait for a new popup to replace one it already
            // holds.
            return shown != null && shown != previous && shown.getDialog() != null && shown.getDialog().isShowing();
        });
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The step's popup offers the picker once the session is attested; the file comes back from it. */
    private static void pickFile(DocumentDetectorActivity activity, String name) throws InterruptedException {
        // The upload button starts the picker for a result. The reply is a content URI under
        // picker.test ending in the given name.
        stepPopup(activity, null).getDialog().findViewById(R.id.bUpload).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picker.test/" + name)));
    }

    /** Upload mode with a photo of a card as the file the picker gives. */
    private static DocumentDetectorActivity launchUploadModeWithPickedCard() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The picked file is a JPEG of the centred card, as in the automatic-capture test.
            cardOnTable(15, 25, 75, 135).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return launchUploadMode(picked, "image/jpeg");
    }

    @Test
    public void uploadModePicksCopiesUploadsAndVerifiesTheFileAndFinishes() throws Exception {
        DocumentDetectorActivity activity = launchUploadModeWithPickedCard();

        pickFile(activity, "document.jpg");

        runUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DocumentDetectorResult result = (DocumentDetectorResult) shadowOf(activity).getResultIntent()
                .getSerializableExtra(ud.a_2.a(-31486809515506L));
        assertTrue(result.wasSuccessful());
        // The copy in the app's cache went up and was verified.
        assertEquals(new File(activity.getCacheDir(), "document.jpg").getPath(), result.getCaptures()[0].getImagePath());
        assertEquals(1, server.received("documents/quality").size());
    }

    @Test
    public void aPickedFileThatCannotBeCopiedFinishesWithALibraryReason() throws Exception {
        // The provider's file does not exist, so opening it throws and the copy cannot be made.
        DocumentDetectorActivity activity = launchUploadMode(new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.jpg"), "image/jpeg");

        pickFile(activity, "document.jpg");

        runUntil(activity::isFinishing);
        DocumentDetectorResult result = (DocumentDetectorResult) shadowOf(activity).getResultIntent()
                .getSerializableExtra(ud.a_2.a(-31486809515506L));
        assertTrue(result.getSdkFailure() instanceof LibraryReason);
    }

    @Test
    public void uploadPopupShowsItsSpinnerWhileTheRequestRuns() throws Exception {
        DocumentDetectorActivity activity = launchUploadModeWithPickedCard();
        stepPopup(activity, null);
        // The request is held until the popup has been looked at.
        CountDownLatch seen = new CountDownLatch(1);
        // This task, queued on the request executor before the pick, blocks until seen is counted
        // down. The upload request waits behind it.
        activity.getSdkController().requestExecutor.execute(() -> awaitQuietly(seen));
        pickFile(activity, "document.jpg");

        // serverRequesting turns true once the upload request is under way.
        runUntil(() -> Boolean.TRUE.equals(activity.getSdkController().uploadViewModel.serverRequesting.getValue()));
        DialogFragment progress = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ud.a_2.a(-31134622197234L));
        assertEquals(android.view.View.VISIBLE, progress.getDialog().findViewById(R.id.pbLoadingPopUp).getVisibility());
        seen.countDown();
        runUntil(activity::isFinishing);
        // A final idle runs the main-thread work that hides the spinner.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, progress.getDialog().findViewById(R.id.pbLoadingPopUp).getVisibility());
    }

    @Test
    public void uploadedFileTheServerCantReadShowsItsMessageAndTheStepIsOfferedAgainThenCancelled() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.pdf");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The bytes are a PDF header followed by text, so the local server answers with its
            // "not an image" message.
            out.write("%PDF-1.4 not a picture".getBytes("US-ASCII"));
        }
        DocumentDetectorActivity activity = launchUploadMode(picked, "application/pdf");
        DialogFragment first = stepPopup(activity, null);
        pickFile(activity, "document.pdf");

        // The progress popup ends with the server's message and its retry button.
        String tag = ud.a_2.a(-31134622197234L);
        runUntil(() -> {
            DialogFragment shown = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return shown != null && shown.getDialog() != null
                    && shown.getDialog().findViewById(R.id.bOkPopUp).getVisibility() == android.view.View.VISIBLE;
        });
        DialogFragment progress = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertEquals("not an image", ((android.widget.TextView) progress.getDialog().findViewById(R.id.tvSubTittlePopUp)).getText().toString());
        // Confirming the message closes the progress popup and leads back to the step's popup.
        progress.getDialog().findViewById(R.id.bOkPopUp).performClick();

        // The step is offered again; its cancel button ends the session without a result.
        DialogFragment again = stepPopup(activity, first);
        again.getDialog().findViewById(R.id.bCancel).performClick();
        assertTrue(activity.isFinishing());
        // Cancel finishes at once with RESULT_CANCELED and no result extra is checked.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aClosedFrameAnalyzerIsRebuiltForTheNextFrame() {
        ImageCaptureAnalyzer analyzer = new ImageCaptureAnalyzer(RuntimeEnvironment.getApplication());
        Lens.scene = cardOnTable(15, 25, 75, 135);
        // A 720x1280 frame taken from the centred scene.
        Bitmap frame = Lens.view(720, 1280);
        assertEquals(IaHelper.CAPTURED, analyzer.evaluateFrame(frame));

        // After close, the next evaluateFrame still gives CAPTURED for the same frame.
        analyzer.close();
        assertEquals(IaHelper.CAPTURED, analyzer.evaluateFrame(frame));
    }

    /** Whether a text view under the view shows the text. */
    private static boolean shows(android.view.View view, String text) {
        // Searches depth-first. A TextView matches on its full text, and any other non-group view
        // never matches.
        if (view instanceof android.widget.TextView) return text.equals(((android.widget.TextView) view).getText().toString());
        if (!(view instanceof android.view.ViewGroup)) return false;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void retryScreenShowsItsTextsAndItsButtonTakesTheStepAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ud.a_2.a(-30125304882674L));
        // The retry screen gets a title, a message and a button text. Only the first two are
        // checked.
        DocumentDetectorActivity activity = launch(manualCapture().setRetryMessageCustomization(
                new CafDDCustomization.CafDDRetryCustomization("Try again", "The picture was unclear", "Retake")).build()).get();
        runUntil(() -> activity.getSdkController() != null && activity.getSdkController().uploadParam != null);

        // The controller opens it once the quality check has failed as often as allowed (twice by default).
        activity.getSdkController().onQualityResult("unclear.jpg", null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.getSdkController().onQualityResult("unclear.jpg", null);
        Intent retryIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        RetryActivity retry = Robolectric.buildActivity(RetryActivity.class, retryIntent).setup().get();
        assertTrue(shows(retry.getWindow().getDecorView(), "Try again"));
        assertTrue(shows(retry.getWindow().getDecorView(), "The picture was unclear"));
        // The primary button answers RESULT_CANCELED, which leads the activity to take the step
        // again.
        retry.findViewById(io.caf.sdk.designsystem.R.id.cafPrimaryButton).performClick();
        assertTrue(retry.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(retry).getResultCode());
        shadowOf(activity).receiveResult(retryIntent, Activity.RESULT_CANCELED, shadowOf(retry).getResultIntent());

        // The step is taken again, to its result.
        pressShutterWhenReady(activity);
        runUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The two failures were reported by hand, so only the retaken capture reached the server's
        // quality check.
        assertEquals(1, server.received("documents/quality").size());
    }

    @Test
    public void analyticsStartedRightAfterAReleaseTakesTheNewSession() {
        // The session is started, released, then started again with a new id. getSessionId must
        // give the second id.
        DocumentDetectorAnalytics.initAnalytics("first", CafSdkPlatform.FLUTTER_ANDROID, "t", "e", "1", "PROD", null, "sdk", "1");
        DocumentDetectorAnalytics.release();
        DocumentDetectorAnalytics.initAnalytics("second", CafSdkPlatform.FLUTTER_ANDROID, "t", "e", "1", "PROD", null, "sdk", "1");
        assertEquals("second", DocumentDetectorAnalytics.getSessionId());
    }

    @Test
    public void refusedCameraPermissionFinishesWithThePermissionReason() {
        DocumentDetectorActivity activity = launch(manualCapture().build()).get();
        // The camera permission's name comes from ud.a_2.a. The test grants nothing, so the launch
        // asks for it.
        String camera = ud.a_2.a(-30589161350642L);
        assertEquals(camera, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // No controller is built while the permission request is pending.
        assertNull(activity.getSdkController());

        // The request code 2323 and a denial are delivered by hand, then the main looper is idled
        // so that the work this posts can run.
        activity.onRequestPermissionsResult(2323, new String[]{camera}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // A refusal still finishes with RESULT_OK. The failure travels in the result as a
        // PermissionReason.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DocumentDetectorResult result = (DocumentDetectorResult) shadowOf(activity).getResultIntent()
                .getSerializableExtra(ud.a_2.a(-31486809515506L));
        assertFalse(result.wasSuccessful());
        assertTrue(result.getSdkFailure() instanceof PermissionReason);
    }
}

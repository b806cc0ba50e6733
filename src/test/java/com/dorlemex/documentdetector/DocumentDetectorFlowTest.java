package com.dorlemex.documentdetector;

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
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.dorlemex.documentdetector.controller.DocumentDetectorController;
import com.dorlemex.documentdetector.input.CaptureMode;
import com.dorlemex.documentdetector.input.CaptureStage;
import com.dorlemex.documentdetector.input.Document;
import com.dorlemex.documentdetector.input.DocumentDetector;
import com.dorlemex.documentdetector.input.DocumentDetectorStep;
import com.dorlemex.documentdetector.input.PreviewSettings;
import com.dorlemex.documentdetector.input.UploadSettings;
import com.dorlemex.documentdetector.output.failure.PermissionReason;
import com.dorlemex.documentdetector.output.DocumentDetectorResult;

import identity.IdentityServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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

    @Before
    public void setUp() throws Exception {
        server = new IdentityServer();
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "identity");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("dorlemex.server.url", server.url());
        // The telemetry's feature toggles are asked of a local server that has none, so no
        // telemetry goes out.
        System.setProperty("caf.featuretoggle.url", server.url());
        // A normal permission: granted at install to the app, which declares it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS);
    }

    @After
    public void tearDown() {
        DocumentDetectorController.releaseInstance();
        DocumentDetectorController.server = null;
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        System.clearProperty("dorlemex.server.url");
        System.clearProperty("caf.featuretoggle.url");
        server.close();
    }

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
        // The app's version, as the packaged build carries it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentDetectorActivity.class);
        intent.putExtra(ud.a_2.a(-29279196325362L), detector);
        return Robolectric.buildActivity(DocumentDetectorActivity.class, intent).setup();
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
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
        assertEquals(result.getCaptures()[0].getSignedResponse(), result.getSignedResponse());
        // The picture went to the URL the server signed and was checked there as a JPEG.
        assertEquals(1, server.received("documents/quality").size());
        assertEquals(1, server.received("attestations").size());
    }

    /** Waits for the shutter to be offered in the step, then presses it. */
    private static void pressShutterWhenReady(DocumentDetectorActivity activity) throws InterruptedException {
        runUntil(() -> activity.getSdkController() != null && activity.getSdkController().cameraHelper != null
                && activity.getSdkController().cameraHelper.imageCapture != null && !activity.getSdkController().capturing
                && activity.getSdkController().manualCaptureAvailable && activity.getSdkController().uploadParam != null);
        activity.findViewById(R.id.floatingActionButton).performClick();
    }

    @Test
    public void previewRetryTakesAgainAndAcceptFinishes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ud.a_2.a(-30125304882674L));
        DocumentDetectorActivity activity = launch(manualCapture().setPreviewSettings(new PreviewSettings(true)).build()).get();

        pressShutterWhenReady(activity);
        runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());

        // The preview's retry answers RESULT_CANCELED, and the step is taken again.
        PreviewActivity retry = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        retry.findViewById(R.id.bTryAgain).performClick();
        assertTrue(retry.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(retry).getResultCode());
        shadowOf(activity).receiveResult(preview, Activity.RESULT_CANCELED, shadowOf(retry).getResultIntent());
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
        assertEquals(2, server.received("documents/quality").size());
    }

    @Test
    public void refusedCameraPermissionFinishesWithThePermissionReason() {
        DocumentDetectorActivity activity = launch(manualCapture().build()).get();
        String camera = ud.a_2.a(-30589161350642L);
        assertEquals(camera, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(activity.getSdkController());

        activity.onRequestPermissionsResult(2323, new String[]{camera}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DocumentDetectorResult result = (DocumentDetectorResult) shadowOf(activity).getResultIntent()
                .getSerializableExtra(ud.a_2.a(-31486809515506L));
        assertFalse(result.wasSuccessful());
        assertTrue(result.getSdkFailure() instanceof PermissionReason);
    }
}

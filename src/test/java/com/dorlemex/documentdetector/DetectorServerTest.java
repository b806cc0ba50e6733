/*
 * These tests cover the detector's builder, its Server with the re-attestation retry, its security
 * gate, its settings map and its image upload. They run against a local IdentityServer. setUp
 * installs that server's trust store through TrustStoreProperties and points the server URL and
 * feature-toggle URL properties at it before building the activity. tearDown closes the trust
 * store, clears both properties and empties DocumentDetectorController.server, a static slot that
 * several tests fill, and then closes the server. Each test builds its detector from the builder
 * helper, which gives a token and a one-step CNH_FRONT flow.
 */
package com.dorlemex.documentdetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;

import androidx.exifinterface.media.ExifInterface;

import com.dorlemex.documentdetector.controller.DocumentDetectorController;
import com.dorlemex.documentdetector.controller.attestation.AttestationInfo;
import com.dorlemex.documentdetector.controller.security.SecurityProvider;
import com.dorlemex.documentdetector.controller.server.Server;
import com.dorlemex.documentdetector.controller.server.api.MobileApi;
import com.dorlemex.documentdetector.controller.server.api.Stage;
import com.dorlemex.documentdetector.controller.server.model.parameter.AttestationParam;
import com.dorlemex.documentdetector.controller.server.model.parameter.UploadImageParam;
import com.dorlemex.documentdetector.controller.server.model.response.ImageUploadParam;
import com.dorlemex.documentdetector.controller.server.utils.UploadHelper;
import com.dorlemex.documentdetector.controller.utils.BitmapConverter;
import com.dorlemex.documentdetector.input.CafStage;
import com.dorlemex.documentdetector.input.Document;
import com.dorlemex.documentdetector.input.DocumentDetector;
import com.dorlemex.documentdetector.input.DocumentDetectorStep;
import com.dorlemex.documentdetector.input.UploadSettings;

import com.reidopitaco.TrustStoreProperties;
import identity.IdentityServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import strings.StringDecryptor;

/**
 * The detector's configuration, its server with re-attestation, and its security gate.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectorServerTest {
    private IdentityServer server;
    private TrustStoreProperties trust;
    private DocumentDetectorActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new IdentityServer();
        // The trust store is opened with the password "identity" and is closed again in tearDown.
        trust = new TrustStoreProperties(server.trustStore().getPath(), "identity");
        // Set before the activity or any Server is built in this test.
        System.setProperty("dorlemex.server.url", server.url());
        // The telemetry's feature toggles are asked of a local server that has none, so no
        // telemetry goes out.
        System.setProperty("caf.featuretoggle.url", server.url());
        activity = Robolectric.buildActivity(DocumentDetectorActivity.class).get();
    }

    @After
    public void tearDown() {
        trust.close();
        System.clearProperty("dorlemex.server.url");
        System.clearProperty("caf.featuretoggle.url");
        // The controller's server is static. Clearing it keeps a later test from reaching a Server
        // bound to this test's closed IdentityServer.
        DocumentDetectorController.server = null;
        server.close();
    }

    /**
     * A token and a non-empty capture flow are what build() accepts, as the first test shows.
     */
    private static DocumentDetector.Builder builder() {
        return new DocumentDetector.Builder("mobile-token")
                .setDocumentCaptureFlow(new DocumentDetectorStep[]{new DocumentDetectorStep(Document.CNH_FRONT)});
    }

    @Test
    public void builderNeedsATokenAndAFlowAndSetsTheServerStage() {
        // Building the detector sets the static Server.stage from its CafStage, so BETA here
        // becomes Stage.BETA.
        DocumentDetector detector = builder().setStage(CafStage.BETA).setUseAdb(true).build();

        assertEquals(Stage.BETA, Server.stage);
        assertEquals(Document.CNH_FRONT, detector.getDocumentSteps()[0].getDocument());
        // A builder with no capture flow throws IllegalStateException, and so does one with an
        // empty token and an empty flow.
        assertThrows(IllegalStateException.class, () -> new DocumentDetector.Builder("mobile-token").build());
        assertThrows(IllegalStateException.class,
                () -> new DocumentDetector.Builder("").setDocumentCaptureFlow(new DocumentDetectorStep[0]).build());
    }

    @Test
    public void a403IsReattestedAndRetriedWithTheNewToken() throws Exception {
        DocumentDetector detector = builder().build();
        // The Server is installed as the controller's static server before the request is sent.
        Server<MobileApi.MobileRequest> mobile = new Server<>(MobileApi.MobileRequest.class, new MobileApi(), 10, null, activity, detector);
        DocumentDetectorController.server = mobile;

        // The upload-links call is sent with a token the server rejects. The counts below show one
        // attestation request followed by a second upload request.
        mobile.getInterface().getUploadLinks("expired-token", new UploadImageParam("front.jpg")).execute();

        assertEquals(1, server.received("attestations").size());
        assertEquals(2, server.received("uploads").size());
        // AttestationInfo.token is static and was replaced by the attestation's answer.
        assertNotEquals("expired-token", AttestationInfo.token);
        // The retry carries the new token under the interceptor's (hidden) header name.
        assertEquals(AttestationInfo.token, server.received("uploads").get(1).header(StringDecryptor.decrypt(-16991294891506L)));
    }

    /** Runs the gate off the main thread (the provider check waits on it) and gives its error code. */
    private int securityCode(DocumentDetector detector) throws Exception {
        // Runs isSecurityValid on its own single-thread executor. This loop keeps idling the main
        // looper every 5 ms so that work the check waits on there can run. It gives up after 20 s
        // of wall time.
        SecurityProvider provider = new SecurityProvider(detector, activity, "");
        Future<Boolean> result = Executors.newSingleThreadExecutor().submit(provider::isSecurityValid);
        long end = System.currentTimeMillis() + 20_000;
        while (!result.isDone()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("security gate did not finish");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The check returns true exactly when the error code is 0.
        assertEquals(provider.getErrorCode() == 0, result.get());
        return provider.getErrorCode();
    }

    @Test
    public void securityGateBranches() throws Exception {
        // With Google services off, nothing is flagged and the code is 0. Left on, which is the
        // builder's default, they give 50 in this environment, so every other call turns them off
        // to isolate one branch.
        assertEquals(0, securityCode(builder().enableGoogleServices(false).build()));
        assertEquals(50, securityCode(builder().build()));

        // The debuggable flag is set on the activity's own ApplicationInfo, which gives 500 unless
        // setUseDebug(true) allows it. The flag is cleared again so later calls are not affected.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertEquals(500, securityCode(builder().enableGoogleServices(false).build()));
        assertEquals(0, securityCode(builder().enableGoogleServices(false).setUseDebug(true).build()));
        activity.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;

        // Setting the global value named by StringDecryptor.decrypt to 1 gives 300, unless
        // setUseDeveloperMode(true) allows it. The value is put back to 0 afterwards.
        Settings.Global.putInt(activity.getContentResolver(), StringDecryptor.decrypt(-14203861116402L), 1);
        assertEquals(300, securityCode(builder().enableGoogleServices(false).build()));
        assertEquals(0, securityCode(builder().enableGoogleServices(false).setUseDeveloperMode(true).build()));
        Settings.Global.putInt(activity.getContentResolver(), StringDecryptor.decrypt(-14203861116402L), 0);

        // A second global value set to 1 gives 400, unless setUseAdb(true) allows it.
        Settings.Global.putInt(activity.getContentResolver(), StringDecryptor.decrypt(-14328415167986L), 1);
        assertEquals(400, securityCode(builder().enableGoogleServices(false).build()));
        assertEquals(0, securityCode(builder().enableGoogleServices(false).setUseAdb(true).build()));
    }

    @Test
    public void builderSettingsReachTheSettingsMap() {
        // Each builder value set here is expected back in the settings map below: 5 retries, a
        // network setting of 30, adb on, Google services off, and a 500 upload size limit.
        DocumentDetector detector = builder().setMaxRetryAttempts(5).setNetworkSettings(30).setUseAdb(true)
                .enableGoogleServices(false).setUploadSettings(new UploadSettings(false).setMaxFileSize(500)).build();
        // The device id the activity reports, under the (hidden) setting name it reads.
        Settings.Secure.putString(activity.getContentResolver(), ud.a_2.a(-30043700504050L), "device-1");
        // The detector travels in the intent under the key ud.a_2.a gives. The activity is only
        // created, which is enough for DetectorSettingsMap to read it.
        Intent intent = new Intent(activity, DocumentDetectorActivity.class).putExtra(ud.a_2.a(-29279196325362L), detector);
        DocumentDetectorActivity started = Robolectric.buildActivity(DocumentDetectorActivity.class, intent).create().get();

        DetectorSettingsMap map = new DetectorSettingsMap(started);

        // The map stores each setting as text: the steps as Arrays.toString of the array, numbers
        // as digits, booleans as "true" or "false", and the upload settings as a string that
        // contains 500.
        assertEquals(Arrays.toString(detector.getDocumentSteps()), map.get(decryption.StringDecryptor.decrypt(-3371953595890L)));
        assertEquals("5", map.get(decryption.StringDecryptor.decrypt(-3702666077682L)));
        assertEquals("30", map.get(decryption.StringDecryptor.decrypt(-3784270456306L)));
        assertTrue(map.get(decryption.StringDecryptor.decrypt(-3926004377074L)).contains("500"));
        assertEquals("true", map.get(decryption.StringDecryptor.decrypt(-4037673526770L)));
        assertEquals("false", map.get(decryption.StringDecryptor.decrypt(-4072033265138L)));
        assertEquals("false", map.get(decryption.StringDecryptor.decrypt(-4153637643762L)));
    }

    @Test
    public void compressedUploadKeepsTheOriginalsExifOrientation() throws Exception {
        File original = new File(activity.getCacheDir(), "taken.jpg");
        // The source picture is a 1600x1200 JPEG marked ROTATE_90 in its EXIF data. The test then
        // checks that this tag survives recompression.
        Bitmap picture = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(original)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(original.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        DocumentDetector detector = builder().build();
        DocumentDetectorController.server = new Server<>(MobileApi.MobileRequest.class, new MobileApi(), 10, null, activity, detector);
        // An attestation token is fetched first and stored in the static AttestationInfo.token,
        // ahead of the upload-URL request. The request is built from a prefix from StringDecryptor
        // plus the mobile token.
        AttestationInfo.token = DocumentDetectorController.server.getInterface()
                .attestation(StringDecryptor.decrypt(-16720711951858L) + "mobile-token", new AttestationParam(null)).execute().b.getAttestation();
        // The answer carries both the signed PUT URL and the key the server stores the file under.
        ImageUploadParam target = UploadHelper.getUploadUrl("taken.jpg", DocumentDetectorController.server);

        // The picture is recompressed at quality 50 and sent to the PUT URL as image/jpeg.
        UploadHelper.uploadCompressed(50, original.getPath(), target.getPutUrl(), detector, activity, "image/jpeg");

        byte[] stored = server.file(target.getKey());
        ExifInterface sent = new ExifInterface(new ByteArrayInputStream(stored));
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, sent.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        // The picture went up recompressed, its smaller side brought down to 1080.
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // The smaller side, 1200, is scaled to 1080, a factor of 0.9, so the width goes from 1600
        // to 1440.
        assertEquals(1440, uploaded.getWidth());
        assertEquals(1080, uploaded.getHeight());
    }

    @Test
    public void previewOfAnUprightPictureIsNotTurned() throws Exception {
        File upright = new File(activity.getCacheDir(), "upright.jpg");
        try (FileOutputStream out = new FileOutputStream(upright)) {
            // A picture wider than tall, marked ORIENTATION_NORMAL in its EXIF data.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(upright.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(ExifInterface.ORIENTATION_NORMAL));
        exif.saveAttributes();
        Bitmap preview = BitmapConverter.generatePreviewBitmap(upright.getPath());
        // The preview stays wider than tall, so no rotation was applied.
        assertTrue(preview.getWidth() > preview.getHeight());
    }
}

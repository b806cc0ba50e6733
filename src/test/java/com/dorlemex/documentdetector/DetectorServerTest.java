package com.dorlemex.documentdetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.Settings;

import com.dorlemex.documentdetector.controller.DocumentDetectorController;
import com.dorlemex.documentdetector.controller.attestation.AttestationInfo;
import com.dorlemex.documentdetector.controller.security.SecurityProvider;
import com.dorlemex.documentdetector.controller.server.Server;
import com.dorlemex.documentdetector.controller.server.api.MobileApi;
import com.dorlemex.documentdetector.controller.server.api.Stage;
import com.dorlemex.documentdetector.controller.server.model.parameter.UploadImageParam;
import com.dorlemex.documentdetector.input.CafStage;
import com.dorlemex.documentdetector.input.Document;
import com.dorlemex.documentdetector.input.DocumentDetector;
import com.dorlemex.documentdetector.input.DocumentDetectorStep;

import identity.IdentityServer;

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
 * The detector's configuration, its server with re-attestation, and its security gate. Kept in
 * src/test/pending until DocumentDetectorActivity (issue DD2) compiles.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectorServerTest {
    private IdentityServer server;
    private DocumentDetectorActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new IdentityServer();
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "identity");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("dorlemex.server.url", server.url());
        activity = Robolectric.buildActivity(DocumentDetectorActivity.class).get();
    }

    @After
    public void tearDown() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        System.clearProperty("dorlemex.server.url");
        DocumentDetectorController.server = null;
        server.close();
    }

    private static DocumentDetector.Builder builder() {
        return new DocumentDetector.Builder("mobile-token")
                .setDocumentCaptureFlow(new DocumentDetectorStep[]{new DocumentDetectorStep(Document.CNH_FRONT)});
    }

    @Test
    public void builderNeedsATokenAndAFlowAndSetsTheServerStage() {
        DocumentDetector detector = builder().setStage(CafStage.BETA).setUseAdb(true).build();

        assertEquals(Stage.BETA, Server.stage);
        assertTrue(detector.isUseAdb());
        assertEquals(Document.CNH_FRONT, detector.getDocumentSteps()[0].getDocument());
        assertThrows(IllegalStateException.class, () -> new DocumentDetector.Builder("mobile-token").build());
        assertThrows(IllegalStateException.class,
                () -> new DocumentDetector.Builder("").setDocumentCaptureFlow(new DocumentDetectorStep[0]).build());
    }

    @Test
    public void a403IsReattestedAndRetriedWithTheNewToken() throws Exception {
        DocumentDetector detector = builder().build();
        Server<MobileApi.MobileRequest> mobile = new Server<>(MobileApi.MobileRequest.class, new MobileApi(), 10, null, activity, detector);
        DocumentDetectorController.server = mobile;

        mobile.getInterface().getUploadLinks("expired-token", new UploadImageParam("front.jpg")).execute();

        assertEquals(1, server.received("attestations").size());
        assertEquals(2, server.received("uploads").size());
        assertNotEquals("expired-token", AttestationInfo.token);
        // The retry carries the new token under the interceptor's (hidden) header name.
        assertEquals(AttestationInfo.token, server.received("uploads").get(1).header(StringDecryptor.decrypt(-16991294891506L)));
    }

    /** Runs the gate off the main thread (the provider check waits on it) and gives its error code. */
    private int securityCode(DocumentDetector detector) throws Exception {
        SecurityProvider provider = new SecurityProvider(detector, activity, "");
        Future<Boolean> result = Executors.newSingleThreadExecutor().submit(provider::isSecurityValid);
        long end = System.currentTimeMillis() + 20_000;
        while (!result.isDone()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("security gate did not finish");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(provider.getErrorCode() == 0, result.get());
        return provider.getErrorCode();
    }

    @Test
    public void securityGateBranches() throws Exception {
        assertEquals(0, securityCode(builder().enableGoogleServices(false).build()));
        assertEquals(50, securityCode(builder().build()));

        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertEquals(500, securityCode(builder().enableGoogleServices(false).build()));
        assertEquals(0, securityCode(builder().enableGoogleServices(false).setUseDebug(true).build()));
        activity.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;

        Settings.Global.putInt(activity.getContentResolver(), StringDecryptor.decrypt(-14203861116402L), 1);
        assertEquals(300, securityCode(builder().enableGoogleServices(false).build()));
        assertEquals(0, securityCode(builder().enableGoogleServices(false).setUseDeveloperMode(true).build()));
        Settings.Global.putInt(activity.getContentResolver(), StringDecryptor.decrypt(-14203861116402L), 0);

        Settings.Global.putInt(activity.getContentResolver(), StringDecryptor.decrypt(-14328415167986L), 1);
        assertEquals(400, securityCode(builder().enableGoogleServices(false).build()));
        assertEquals(0, securityCode(builder().enableGoogleServices(false).setUseAdb(true).build()));
    }
}

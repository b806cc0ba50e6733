package com.reidopitaco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import identity.IdentityServer;
import liveness.LivenessServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.flutter.embedding.engine.FlutterEngine;
import playservices.ProviderInstallerService;

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch and with native graphics: the document
 * step (its instruction popup, then the capture screen's shutter) and the face step (the capture screen's
 * button; then the face-capture SDK's screen, closed by its button). Each control and text that a screen's code fills must be on the screen and not 0 px, each
 * control the walk takes must answer a touch at its centre, and each close button must be reached by one.
 */
@RunWith(ScreenWalkTest.NativeGraphicsRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = {ProviderInstallerService.class})
public class ScreenWalkTest {
    private IdentityServer server;
    private TrustStoreProperties trust;
    private final SSLSocketFactory sslFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    @Before
    public void setUp() throws Exception {
        server = new IdentityServer();
        trust = new TrustStoreProperties(server.trustStore().getPath(), "identity");
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().getSocketFactory());
        System.setProperty("dorlemex.server.url", server.url());
        System.setProperty("caf.featuretoggle.url", server.url());
        // As the device has them: its id, under the hidden setting name the document detector reads, and
        // the normal permission the manifest asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), ud.a_2.a(-30043700504050L), "device-1");
    }

    @After
    public void tearDown() {
        trust.close();
        HttpsURLConnection.setDefaultSSLSocketFactory(sslFactory);
        System.clearProperty("dorlemex.server.url");
        System.clearProperty("caf.featuretoggle.url");
        server.close();
    }

    @Test
    public void documentAndFaceStepsAreWalkedByTouchWithEveryControlOnTheScreen() throws Exception {
        FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
        List<String> ends = new ArrayList<>();
        engine.listenFromDart("caf_sdk_events", null, event -> {
            String name = String.valueOf(((Map<?, ?>) event).get("eventName"));
            if (!name.endsWith("Loading") && !name.endsWith("Loaded")) ends.add(name);
        }, new DartReplies());

        initialize(engine, 0);
        call(engine, "applyCafDocumentDetector", "{\"jsonString\": \"{\\\"configuration\\\": {\\\"flow\\\": [{\\\"document\\\": 0}], \\\"manualCaptureEnabled\\\": true, \\\"manualCaptureTime\\\": 1}}\"}");
        call(engine, "start", "null");
        // The camera permission, under the (hidden) name the detector asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ud.a_2.a(-30125304882674L));
        Activity detectorStep = launch(nextStarted());
        Intent detectorStart = nextStarted();
        Activity detector = launch(detectorStart);
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        onScreen(popup.getWindow().getDecorView(), "ivDocument", "tvDocumentTitle", "tvDocumentSubtitle", "bOK");
        touch(popup.findViewById(id("bOK")));
        runUntil(() -> !popup.isShowing() && detector.findViewById(id("floatingActionButton")).isShown());
        onScreen(detector.getWindow().getDecorView(), "closeImage", "tvCurrentStepName", "statusMessage", "floatingActionButton");
        reach(detector.findViewById(id("closeImage")));
        touch(detector.findViewById(id("floatingActionButton")));
        runUntil(detector::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detector).getResultCode());
        shadowOf(detectorStep).receiveResult(detectorStart, Activity.RESULT_OK, shadowOf(detector).getResultIntent());
        runUntil(() -> ends.size() == 1);

        initialize(engine, 2);
        call(engine, "applyCafFaceLiveness", "{\"jsonString\": \"{\\\"configuration\\\": {\\\"authBaseUrl\\\": \\\"" + server.url() + "\\\"}}\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        call(engine, "start", "null");
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity face = launch(nextStarted());
        onScreen(face.getWindow().getDecorView(), "cafCaptureCloseButton", "cafCaptureStatusMessage", "cafCaptureImageButton");
        reach(face.findViewById(id("cafCaptureCloseButton")));
        touch(face.findViewById(id("cafCaptureImageButton")));
        runUntil(() -> ends.size() == 2);

        // The face-capture SDK's screen, which the step shows when the session names that provider.
        LivenessServer liveness = new LivenessServer();
        TrustStoreProperties livenessTrust = new TrustStoreProperties(liveness.trustStorePath(), "liveness");
        try {
            server.livenessSupplier("jallelor", "");
            initialize(engine, 2);
            call(engine, "applyCafFaceLiveness", "{\"jsonString\": \"{\\\"configuration\\\": {\\\"authBaseUrl\\\": \\\"" + server.url()
                    + "\\\", \\\"livenessBaseUrl\\\": \\\"" + liveness.url() + "\\\", \\\"certificates\\\": [\\\"" + liveness.pin() + "\\\"]}}\"}");
            call(engine, "start", "null");
            runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Activity capture = launch(nextStarted());
            onScreen(capture.getWindow().getDecorView(), "jallelor__closeButtonImageView", "jallelor__titleTextView", "jallelor__promptTextView");
            touch(capture.findViewById(id("jallelor__closeButtonImageView")));
            runUntil(() -> ends.size() == 3);
        } finally {
            livenessTrust.close();
            liveness.close();
        }
        assertEquals(List.of("CafUnifiedEvent.Success", "CafUnifiedEvent.Success", "CafUnifiedEvent.Cancelled"), ends);
    }

    /** Sets up a run of the one step of that presentation order. */
    private static void initialize(FlutterEngine engine, int step) {
        call(engine, "initialize", "{\"jsonString\": \"{\\\"mobileToken\\\": \\\"t\\\", \\\"personId\\\": \\\"p\\\", "
                + "\\\"configuration\\\": {\\\"presentationOrder\\\": [" + step + "]}}\"}");
    }

    private static void call(FlutterEngine engine, String method, String arguments) {
        List<String> replies = DartReplies.Companion.call(engine, "caf_sdk", method, arguments);
        assertTrue(method + ": " + replies, replies.size() == 1 && replies.get(0).startsWith("success"));
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.reidopitaco");
    }

    private static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        return intent;
    }

    /** Starts the activity that the intent names, as Android would. */
    private static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Each named view of the window is shown, not 0 px, and lies inside the window and the screen. */
    private static void onScreen(View root, String... names) {
        int screenWidth = root.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = root.getResources().getDisplayMetrics().heightPixels;
        for (String name : names) {
            View view = root.findViewById(id(name));
            assertNotNull(name, view);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String where = name + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
            assertTrue(where + " is shown", view.isShown());
            assertTrue(where + " is not 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(where + " lies in its window", at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
            assertTrue(where + " lies on the screen", root.getWidth() <= screenWidth && root.getHeight() <= screenHeight);
        }
    }

    /** Touches the view's centre through its window, as a finger does: the view must be the one pressed. */
    private static void touch(View view) {
        press(view, MotionEvent.ACTION_UP);
    }

    /** Puts a finger on the view's centre and slides it away, which presses the view but clicks nothing. */
    private static void reach(View view) {
        press(view, MotionEvent.ACTION_CANCEL);
    }

    private static void press(View view, int lift) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        assertTrue(view + " is pressed by a touch at its centre", view.isPressed());
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, lift, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Robolectric's native runtime takes the system fonts from the first `fonts/` folder on the class path,
     * which is this app's `fonts` package in the main classes; the test classes come first, so the fonts of
     * the native runtime's jar are copied there once.
     */
    public static class NativeGraphicsRunner extends RobolectricTestRunner {
        public NativeGraphicsRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
            try {
                File fonts = new File(new File(testClass.getProtectionDomain().getCodeSource().getLocation().toURI()), "fonts");
                if (new File(fonts, "fonts.xml").exists()) return;
                Enumeration<URL> found = NativeGraphicsRunner.class.getClassLoader().getResources("fonts/fonts.xml");
                while (found.hasMoreElements()) {
                    URL url = found.nextElement();
                    if (!"jar".equals(url.getProtocol())) continue;
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                            JarEntry entry = entries.nextElement();
                            if (!entry.getName().startsWith("fonts/") || entry.isDirectory()) continue;
                            File file = new File(fonts, entry.getName().substring("fonts/".length()));
                            file.getParentFile().mkdirs();
                            try (InputStream in = jar.getInputStream(entry)) {
                                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                    return;
                }
            } catch (IOException | java.net.URISyntaxException e) {
                throw new InitializationError(e);
            }
        }
    }
}

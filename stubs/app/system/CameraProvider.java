/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package app.system;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Size;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.dispatch.UseCaseGroup;
import cameraconfig.ConfigKeys;
import cameraconfig.LensFacingCameraFilter;
import cameracore.BoundCamera;
import cameracore.CameraSelector;
import cameracore.CapturedImage;
import cameracore.ImageAnalysis;
import cameracore.ImageCapture;
import cameracore.Lens;
import cameracore.Preview;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The process's camera. A selector asking for a lens facing the device lacks ({@link Lens#facings}) finds no
 * camera, as the library's does. Binding a group joins its capture to its preview and, while the owner is
 * not destroyed, feeds analysis frames of what the lens sees (of the analysis target resolution) every 100 ms
 * to the analyzer on the analyzer's executor.
 */
public final class CameraProvider {
    private static CameraProvider instance;
    private ScheduledExecutorService frames;

    public static synchronized CameraProvider getInstance(Context context) {
        if (instance == null) {
            instance = new CameraProvider();
        }
        return instance;
    }

    public synchronized BoundCamera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
        for (Object filter : selector.filters) {
            if (filter instanceof LensFacingCameraFilter) Lens.requireFacing(((LensFacingCameraFilter) filter).lensFacing);
        }
        Preview preview = null;
        ImageAnalysis analysis = null;
        for (Object useCase : group.useCases) {
            if (useCase instanceof Preview) preview = (Preview) useCase;
            if (useCase instanceof ImageAnalysis) analysis = (ImageAnalysis) useCase;
        }
        for (Object useCase : group.useCases) {
            if (useCase instanceof ImageCapture) ((ImageCapture) useCase).preview = preview;
        }
        if (analysis != null) {
            unbindAll();
            ImageAnalysis boundAnalysis = analysis;
            Object target = analysis.config.options.retrieve(ConfigKeys.TARGET_RESOLUTION);
            Size size = target instanceof Size ? (Size) target : new Size(720, 1280);
            frames = Executors.newSingleThreadScheduledExecutor();
            frames.scheduleWithFixedDelay(() -> {
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    unbindAll();
                    return;
                }
                ImageAnalysis.Analyzer analyzer = boundAnalysis.analyzer;
                Executor executor = boundAnalysis.executor;
                if (analyzer == null || executor == null) return;
                Bitmap frame = Lens.view(size.getWidth(), size.getHeight());
                try {
                    executor.execute(() -> analyzer.analyze(new CapturedImage(frame, 0)));
                } catch (RuntimeException rejected) {
                    // the analyzer's executor has shut down
                }
            }, 100, 100, TimeUnit.MILLISECONDS);
        }
        return new BoundCamera();
    }

    public synchronized void unbindAll() {
        if (frames != null) {
            frames.shutdownNow();
            frames = null;
        }
    }
}

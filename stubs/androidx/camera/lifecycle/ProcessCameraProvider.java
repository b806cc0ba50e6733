/* Stand-in for CameraX (androidx.camera:camera-lifecycle; the camera is a device that cannot be had here): see README, issue DDM. */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import async.NotifyingFuture;
import cameracore.Lens;

/**
 * The process's camera: binds use cases to an owner until it is destroyed or they are unbound. A selector asking
 * for a lens facing the device lacks ({@link Lens#facings}) finds no camera.
 */
public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;
    private final List<UseCase> bound = new ArrayList<>();

    public static synchronized NotifyingFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) instance = new ProcessCameraProvider();
        ProcessCameraProvider provider = instance;
        return new NotifyingFuture<ProcessCameraProvider>() {
            @Override public void addListener(Runnable listener, Executor executor) { executor.execute(listener); }
            @Override public boolean cancel(boolean mayInterrupt) { return false; }
            @Override public boolean isCancelled() { return false; }
            @Override public boolean isDone() { return true; }
            @Override public ProcessCameraProvider get() { return provider; }
            @Override public ProcessCameraProvider get(long timeout, TimeUnit unit) { return provider; }
        };
    }

    public synchronized void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
        if (selector.lensFacing != null) Lens.requireFacing(selector.lensFacing);
        List<UseCase> useCases = new ArrayList<>(group.useCases);
        for (UseCase useCase : useCases) useCase.setBound(true);
        bound.addAll(useCases);
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                unbind(useCases);
            }
        });
    }

    public synchronized void unbindAll() {
        unbind(new ArrayList<>(bound));
    }

    private synchronized void unbind(List<UseCase> useCases) {
        for (UseCase useCase : useCases) useCase.setBound(false);
        bound.removeAll(useCases);
    }
}

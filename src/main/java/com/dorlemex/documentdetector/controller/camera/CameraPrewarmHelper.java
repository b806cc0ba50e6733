/*
 * Process-wide singleton that starts the camera provider request on a background thread ahead of
 * time, so a later CameraHelper can reuse it. initCameraProvider stores the future, blocks until
 * it completes and only then sets isPrewarmed. getCachedCameraProvider returns the stored future
 * only in that state and otherwise requests a fresh one. cleanup shuts down the executor and
 * clears both fields.
 */
package com.dorlemex.documentdetector.controller.camera;

import futures.CameraProviderFuture;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.F_2;

import async.NotifyingFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraPrewarmHelper {

    public static CameraPrewarmHelper instance;

    public volatile NotifyingFuture cameraProviderFuture;
    public ExecutorService prewarmExecutor;
    public volatile boolean isPrewarmed = false;

    public static synchronized CameraPrewarmHelper getInstance() {
        if (instance == null) {
            instance = new CameraPrewarmHelper();
        }
        return instance;
    }

    public void prewarmCamera(@NonNull Context context) {
        // Skips the call once a prewarm has finished. Calls made while one is still running queue
        // another init.
        if (isPrewarmed) {
            return;
        }

        if (prewarmExecutor == null || prewarmExecutor.isShutdown()) {
            prewarmExecutor = Executors.newSingleThreadExecutor();
        }

        prewarmExecutor.execute(() -> initCameraProvider(context));
    }

    public final void initCameraProvider(Context context) {
        try {
            CameraProviderFuture future = F_2.u(context);
            cameraProviderFuture = future;

            future.get();
            synchronized (this) {
                // Sets the flag only for the future stored by this call, so a later init or a
                // cleanup in between is not overridden.
                if (cameraProviderFuture == future) {
                    isPrewarmed = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NotifyingFuture getCachedCameraProvider(@NonNull Context context) {
        if (cameraProviderFuture != null && isPrewarmed) {
            return cameraProviderFuture;
        }

        return F_2.u(context);
    }

    public boolean isPrewarmed() {
        return isPrewarmed;
    }

    public synchronized void cleanup() {
        if (prewarmExecutor != null && !prewarmExecutor.isShutdown()) {
            prewarmExecutor.shutdown();
        }
        cameraProviderFuture = null;
        isPrewarmed = false;
    }
}

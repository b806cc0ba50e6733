/* Stand-in for CameraX (androidx.camera:camera-core; the camera is a device that cannot be had here): see README, issue DDM. */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import cameracore.Lens;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * The capture use case. Taking a picture while bound writes a JPEG of the target resolution to the
 * output file, showing what the one camera's lens sees (cameracore.Lens.scene, plain gray while
 * none is set); while not bound it fails, as the library's does.
 */
public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_INVALID_CAMERA = 4;

    public final int captureMode;
    public final Size targetResolution;
    public final int flashMode;
    public final int targetRotation;

    ImageCapture(Builder builder) {
        captureMode = builder.captureMode;
        targetResolution = builder.targetResolution;
        flashMode = builder.flashMode;
        targetRotation = builder.targetRotation;
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        executor.execute(() -> {
            if (!bound) {
                callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null));
                return;
            }
            callback.onCaptureStarted();
            // With no target resolution this stub always writes 1080×1920, and the JPEG quality
            // stays 95 in every capture mode, unlike CameraX.
            Size size = targetResolution != null ? targetResolution : new Size(1080, 1920);
            Bitmap bitmap = Lens.view(size.getWidth(), size.getHeight());
            try (FileOutputStream out = new FileOutputStream(options.file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Failed to write temp file", e));
                return;
            } finally {
                bitmap.recycle();
            }
            callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.file)));
        });
    }

    public interface OnImageSavedCallback {
        default void onCaptureStarted() {}

        default void onCaptureProcessProgressed(int progress) {}

        default void onPostviewBitmapAvailable(Bitmap bitmap) {}

        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) { this.file = file; }

        public static final class Builder {
            private final File file;

            public Builder(File file) { this.file = file; }

            public OutputFileOptions build() { return new OutputFileOptions(file); }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) { this.savedUri = savedUri; }

        public Uri getSavedUri() { return savedUri; }
    }

    public static final class Builder {
        /**
         * An unset capture mode stays 0 (maximize quality) and an unset flash mode stays 0 (auto),
         * whereas CameraX defaults to minimize latency and flash off.
         */
        private int captureMode;
        private Size targetResolution;
        private int flashMode;
        private int targetRotation;

        public Builder setCaptureMode(int captureMode) { this.captureMode = captureMode; return this; }

        public Builder setTargetResolution(Size resolution) { targetResolution = resolution; return this; }

        public Builder setFlashMode(int flashMode) { this.flashMode = flashMode; return this; }

        public Builder setTargetRotation(int rotation) { targetRotation = rotation; return this; }

        public ImageCapture build() { return new ImageCapture(this); }
    }
}

/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import app.holder.TaggedHolder;
import cameraconfig.CaptureOptionKeys;
import cameraconfig.ConfigKeys;
import cameraconfig.ParameterSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * The capture use case. "Taking" a picture writes a JPEG of what the lens sees, of the preview size (the target
 * resolution while no preview size is known) to the output file.
 */
public final class ImageCapture {
    public final ParameterSet options;
    /** Set when bound with a preview. */
    public Preview preview;

    public ImageCapture(ParameterSet options) { this.options = options; }

    Size pictureSize() {
        if (preview != null && preview.surfaceProvider != null
                && preview.surfaceProvider.getSurfaceWidth() > 0 && preview.surfaceProvider.getSurfaceHeight() > 0) {
            return new Size(preview.surfaceProvider.getSurfaceWidth(), preview.surfaceProvider.getSurfaceHeight());
        }
        Object resolution = options.retrieve(ConfigKeys.TARGET_RESOLUTION);
        return resolution instanceof Size ? (Size) resolution : new Size(1080, 1920);
    }

    /** outputOptions is TaggedHolder kind 2: the output-file options, its primary the file. */
    public void takePicture(TaggedHolder outputOptions, Executor executor, ImageCaptureCallback callback) {
        executor.execute(() -> {
            callback.onCaptureStarted();
            File file = (File) outputOptions.primary;
            Size size = pictureSize();
            Object quality = options.retrieve(CaptureOptionKeys.JPEG_QUALITY);
            Bitmap bitmap = Lens.view(size.getWidth(), size.getHeight());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality instanceof Integer ? (Integer) quality : 95, out);
            } catch (IOException e) {
                callback.onError(new ImageCaptureException(1, "Failed to write temp file", e));
                return;
            } finally {
                bitmap.recycle();
            }
            callback.onImageSaved(new ImageCaptureOutput(Uri.fromFile(file)));
        });
    }
}

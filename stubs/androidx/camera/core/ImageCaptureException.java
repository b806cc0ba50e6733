/* Stand-in for CameraX (androidx.camera:camera-core; the camera is a device that cannot be had here): see README, issue DDM. */
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }
}

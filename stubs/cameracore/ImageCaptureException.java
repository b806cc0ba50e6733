/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

/** A capture that failed (imageCaptureError as in the library: 1 file io, 0 unknown). */
public class ImageCaptureException extends Exception {
    public final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() { return imageCaptureError; }
}

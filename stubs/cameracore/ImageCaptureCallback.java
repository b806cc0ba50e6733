/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

import android.graphics.Bitmap;

public interface ImageCaptureCallback {
    void onCaptureStarted();
    void onCaptureProcessProgressed(int progress);
    void onPostviewBitmapAvailable(Bitmap bitmap);
    void onError(ImageCaptureException error);
    void onImageSaved(ImageCaptureOutput output);
}

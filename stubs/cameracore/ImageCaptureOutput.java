/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

import android.net.Uri;

/** Where a saved picture went. */
public final class ImageCaptureOutput {
    public final Uri savedUri;

    public ImageCaptureOutput(Uri savedUri) { this.savedUri = savedUri; }

    public Uri getSavedUri() { return savedUri; }
}

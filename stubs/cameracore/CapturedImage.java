/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

import android.graphics.Bitmap;

/** One analysis frame. */
public final class CapturedImage implements AutoCloseable {
    private final Bitmap bitmap;
    public final int rotationDegrees;

    public CapturedImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public int getWidth() { return bitmap.getWidth(); }
    public int getHeight() { return bitmap.getHeight(); }
    public int getRotationDegrees() { return rotationDegrees; }
    public Bitmap toBitmap() { return bitmap; }

    @Override public void close() {}
}

/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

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

    /** The image's planes: one, its RGBA pixels. */
    public Plane[] a() {
        ByteBuffer pixels = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(pixels);
        pixels.rewind();
        return new Plane[] {() -> pixels};
    }

    public interface Plane {
        /** The plane's buffer. */
        ByteBuffer v();
    }

    @Override public void close() {}
}

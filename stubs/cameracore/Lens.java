/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Set;

/**
 * What the stand-in camera looks at: a scene that each frame, picture and preview shows scaled to
 * its size; a plain gray view while there is none.
 */
public final class Lens {
    public static volatile Bitmap scene;
    /** The device's cameras, by lens facing (0 front, 1 back). */
    public static volatile Set<Integer> facings = Set.of(0, 1);

    private Lens() {}

    /** Finds no camera, as CameraX does, when the device has no lens facing that way. */
    public static void requireFacing(int lensFacing) {
        if (!facings.contains(lensFacing)) {
            throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
        }
    }

    /** A view of the scene, width by height. */
    public static Bitmap view(int width, int height) {
        Bitmap view = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap seen = scene;
        if (seen == null) {
            view.eraseColor(Color.GRAY);
            return view;
        }
        int sceneWidth = seen.getWidth();
        int sceneHeight = seen.getHeight();
        int[] source = new int[sceneWidth * sceneHeight];
        seen.getPixels(source, 0, sceneWidth, 0, 0, sceneWidth, sceneHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = (int) ((long) y * sceneHeight / height) * sceneWidth;
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = source[row + (int) ((long) x * sceneWidth / width)];
            }
        }
        view.setPixels(pixels, 0, width, 0, 0, width, height);
        return view;
    }
}

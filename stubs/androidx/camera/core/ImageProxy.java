/* Stand-in for CameraX (androidx.camera:camera-core; the camera is a device that cannot be had here): see README, issue DDM. */
package androidx.camera.core;

import java.nio.ByteBuffer;

/** One analysis frame. */
public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    @Override
    void close();

    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}

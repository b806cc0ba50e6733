/* Stand-in for CameraX (androidx.camera:camera-core; the camera is a device that cannot be had here): see README, issue DDM. */
package androidx.camera.core;

/** Which camera to use: the lens facing asked for, if any. */
public final class CameraSelector {
    public static final int LENS_FACING_BACK = 1;
    public final Integer lensFacing;

    CameraSelector(Integer lensFacing) { this.lensFacing = lensFacing; }

    public static final class Builder {
        private Integer lensFacing;

        public Builder requireLensFacing(int lensFacing) { this.lensFacing = lensFacing; return this; }

        public CameraSelector build() { return new CameraSelector(lensFacing); }
    }
}

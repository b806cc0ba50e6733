/* Stand-in for CameraX (androidx.camera:camera-core; the camera is a device that cannot be had here): see README, issue DDM. */
package androidx.camera.core;

/** The preview use case; its surface is the view that shows it. */
public final class Preview extends UseCase {
    public final int targetRotation;
    public cameracore.Preview.SurfaceProvider surfaceProvider;

    Preview(int targetRotation) { this.targetRotation = targetRotation; }

    public void setSurfaceProvider(cameracore.Preview.SurfaceProvider provider) { surfaceProvider = provider; }

    public static final class Builder {
        private int targetRotation;

        public Builder setTargetRotation(int rotation) { targetRotation = rotation; return this; }

        public Preview build() { return new Preview(targetRotation); }
    }
}

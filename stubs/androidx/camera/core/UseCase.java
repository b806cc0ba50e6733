/* Stand-in for CameraX (androidx.camera:camera-core; the camera is a device that cannot be had here): see README, issue DDM. */
package androidx.camera.core;

/** A use case; bound while a provider has it bound to a live owner. */
public abstract class UseCase {
    volatile boolean bound;

    public boolean isBound() { return bound; }

    public void setBound(boolean bound) { this.bound = bound; }
}

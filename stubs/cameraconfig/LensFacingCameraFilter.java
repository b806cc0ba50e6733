/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameraconfig;

/** Picks cameras facing one way (0 front, 1 back, 2 external). */
public final class LensFacingCameraFilter {
    public final int lensFacing;

    public LensFacingCameraFilter(int lensFacing) { this.lensFacing = lensFacing; }
}

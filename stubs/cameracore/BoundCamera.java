/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

import cameraconfig.CameraControl;

public final class BoundCamera {
    private final CameraControl cameraControl = new CameraControl();

    public CameraControl getCameraControl() { return cameraControl; }
}

/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

import java.util.LinkedHashSet;

public final class CameraSelector {
    public final LinkedHashSet<Object> filters;

    public CameraSelector(LinkedHashSet<Object> filters) { this.filters = filters; }
}

/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package app.dispatch;

import cameracore.ViewPort;

import java.util.List;

/** Use cases bound together, sharing one viewport. */
public final class UseCaseGroup {
    public final List<Object> useCases;
    public final ViewPort viewPort;

    public UseCaseGroup(List<Object> useCases, ViewPort viewPort) {
        this.useCases = useCases;
        this.viewPort = viewPort;
    }
}

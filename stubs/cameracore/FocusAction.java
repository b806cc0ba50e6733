/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

public final class FocusAction {
    public final MeteringPointRequest request;

    public FocusAction(MeteringPointRequest request) { this.request = request; }
}

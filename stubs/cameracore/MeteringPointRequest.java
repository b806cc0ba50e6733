/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

/** A metering point with its modes (1 AF, 2 AE, 4 AWB, or-ed). */
public final class MeteringPointRequest {
    public final MeteringPointConfig point;
    public final int modes;

    public MeteringPointRequest(MeteringPointConfig point, int modes) {
        this.point = point;
        this.modes = modes;
    }
}

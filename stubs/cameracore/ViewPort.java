/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

import android.util.Rational;

public final class ViewPort {
    public int scaleType;
    public Rational aspectRatio;
    public int rotation;
    public int layoutDirection;
}

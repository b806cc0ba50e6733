/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package app.stream;

import android.graphics.Matrix;
import android.graphics.PointF;

import cameracore.MeteringPointFactory;

/** Maps preview-view positions to normalized sensor positions through matrix (null until laid out). */
public final class PreviewMeteringPointFactory extends MeteringPointFactory {
    public static final PointF INVALID_POINT = new PointF(2.0F, 2.0F);

    public Matrix matrix;
}

package cameracore

import android.graphics.PointF

/**
 * A focus-and-metering request: normalized points (0..1 of the sensor crop) for auto focus,
 * auto exposure and auto white balance, and the delay after which it is cancelled (0: never).
 */
class MeteringAction(
    @JvmField val afPoints: List<PointF>,
    @JvmField val aePoints: List<PointF>,
    @JvmField val awbPoints: List<PointF>,
    @JvmField val autoCancelDurationMillis: Long
)

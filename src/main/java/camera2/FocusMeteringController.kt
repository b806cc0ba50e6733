package camera2

import android.graphics.PointF
import android.graphics.Rect
import android.hardware.camera2.params.MeteringRectangle
import android.util.Rational
import androidx.concurrent.futures.j_2
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/** Focus and metering of one Camera2 session: the state of the current action and its timers. */
class FocusMeteringController(
    @JvmField val cameraSession: CameraSession,
    @JvmField val scheduler: ScheduledExecutorService
) {
    @JvmField var isActive = false
    @JvmField var aspectRatio: Rational? = null
    @JvmField var completer: j_2<Any?>? = null
    @JvmField var resultListener: Any? = null
    @JvmField var autoCancelHandle: ScheduledFuture<*>? = null
    @JvmField var timeoutHandle: ScheduledFuture<*>? = null
    @JvmField var afRects: Array<MeteringRectangle> = emptyArray()
    @JvmField var aeRects: Array<MeteringRectangle> = emptyArray()
    @JvmField var awbRects: Array<MeteringRectangle> = emptyArray()
    @JvmField var afModeActive = false
    @JvmField var focusCompleted = false
    @JvmField var focusSucceeded = false
    @JvmField var focusState = 0
    @JvmField var focusTimeoutCounter = 0L
    @JvmField var autoFocusTriggered = false

    /**
     * The first [maxRegions] points as metering rectangles in [cropRegion] (each a tenth of its
     * width and height, centred on the point, kept inside the region); points outside 0..1 are
     * dropped. [ratio] and [meteringMode] don't change the result here.
     */
    fun toMeteringRectangles(
        points: List<PointF>,
        maxRegions: Int,
        ratio: Rational,
        cropRegion: Rect,
        meteringMode: Int
    ): List<MeteringRectangle> {
        val rects = ArrayList<MeteringRectangle>()
        for (point in points) {
            if (rects.size >= maxRegions) break
            if (point.x < 0f || point.x > 1f || point.y < 0f || point.y > 1f) continue
            val halfWidth = cropRegion.width() / 20
            val halfHeight = cropRegion.height() / 20
            val cx = cropRegion.left + (point.x * cropRegion.width()).toInt()
            val cy = cropRegion.top + (point.y * cropRegion.height()).toInt()
            val rect = Rect(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight)
            rect.intersect(cropRegion)
            rects.add(MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX))
        }
        return rects
    }

    /** Asks the next repeating request to trigger auto focus. */
    fun startAutoFocus(trigger: Boolean) {
        autoFocusTriggered = trigger
        cameraSession.updateSessionConfig()
    }
}

package app.stream

import android.util.Size
import android.view.SurfaceView
import camera.SurfaceRequestInfo
import listeners.SurfaceListener

/** A preview shown in a surface view; [callback] follows its surface requests. */
class StreamController(@JvmField val surfaceView: SurfaceView) {
    @JvmField
    val callback = SurfaceCallback(this)

    /** The surface request being served and the size it asked for. */
    class SurfaceCallback(@JvmField val owner: StreamController) {
        @JvmField
        var surfaceRequest: SurfaceRequestInfo? = null

        @JvmField
        var completionListener: SurfaceListener? = null

        @JvmField
        var targetSize: Size? = null

        @JvmField
        var surfaceProvided: Boolean = false

        @JvmField
        var surfaceSet: Boolean = false

        fun cancelPreviousRequest() {
            surfaceRequest?.cancel()
            surfaceRequest = null
        }

        /** Provides the view's surface when it has the requested size; true when done. */
        fun tryToComplete(): Boolean {
            val request = surfaceRequest ?: return false
            val surface = owner.surfaceView.holder.surface
            val frame = owner.surfaceView.holder.surfaceFrame
            if (surfaceSet || surface == null || !surface.isValid || targetSize == null ||
                frame.width() != targetSize!!.width || frame.height() != targetSize!!.height) {
                return false
            }
            surfaceSet = true
            request.completer.set(surface)
            completionListener?.onSurfaceProvided()
            surfaceRequest = null
            return true
        }
    }
}

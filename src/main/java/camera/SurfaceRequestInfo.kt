package camera

import android.util.Size
import androidx.concurrent.futures.CallbackToFutureAdapter

/** A request for a surface of [resolution]; [completer] takes the surface, or null when cancelled. */
class SurfaceRequestInfo(
    @JvmField val resolution: Size,
    @JvmField val completer: CallbackToFutureAdapter.Completer<Any?>,
) {
    fun cancel() {
        completer.setCancelled()
    }
}

/*
 * Keeps one tracker for each SDK core in a concurrent map; registering again for the same core
 * replaces the earlier tracker.
 */
package features

import core.SdkCore
import java.util.concurrent.ConcurrentHashMap

/** The tracker registered for each SDK instance. */
object TrackerProvider {
    private val trackers = ConcurrentHashMap<SdkCore, Any>()

    @JvmStatic
    fun register(sdkCore: SdkCore, tracker: Any) {
        trackers[sdkCore] = tracker
    }

    /**
     * Null when nothing has been registered for this core.
     */
    @JvmStatic
    fun getTracker(sdkCore: SdkCore): Any? = trackers[sdkCore]
}

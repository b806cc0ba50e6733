package work.constraints

import androidx.work.Logger

/**
 * Exposes only a prefixed log tag for battery-not-low tracker messages.
 */
abstract class BatteryNotLowTracker {

    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
    }
}

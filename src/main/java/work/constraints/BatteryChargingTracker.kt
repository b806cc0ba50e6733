/*
 * Exposes only a prefixed log tag for battery charging tracker messages.
 */
package work.constraints

import androidx.work.Logger

abstract class BatteryChargingTracker {

    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
    }
}

package work.constraints

import androidx.work.Logger

/**
 * Exposes only a prefixed log tag for broadcast receiver constraint trackers.
 */
abstract class BroadcastReceiverConstraintTracker {

    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
    }
}

/*
 * Exposes only a prefixed log tag for constraint tracker messages.
 */
package work.constraints

import androidx.work.Logger

abstract class ConstraintTracker {

    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("ConstraintTracker")
    }
}

package meter

import android.content.Context
import app.task.TimeSource

/**
 * A bandwidth estimate's settings: the initial estimate for each network type, the sliding
 * window's maximum weight, the clock and whether a network-type change resets the estimate.
 */
class RateEstimator(
    val context: Context?,
    val initialEstimates: Map<Int, Long>,
    val maxWeight: Int,
    val clock: TimeSource?,
    val resetOnNetworkTypeChange: Boolean,
)

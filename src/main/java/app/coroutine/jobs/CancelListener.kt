/*
 * On signal cancellation, kind 0 cancels and then closes the CallHolder's target with CANCELLED,
 * skipping a null holder or target; any other kind cancels target as a Job.
 */
package app.coroutine.jobs

import android.os.CancellationSignal
import calls.CallHolder
import kotlinx.coroutines.Job
import results.ResultTags

class CancelListener(
  val target: Any?, val kind: Int
) : CancellationSignal.OnCancelListener {
  override fun onCancel() {
    when (kind) {
      0 -> {
        val holder = target as CallHolder?
        if (holder != null) {
          holder.target?.cancelWith(ResultTags.CANCELLED)
          holder.target?.closeWith(ResultTags.CANCELLED)
        }
      }
      else -> (target as Job).cancel()
    }
  }
}

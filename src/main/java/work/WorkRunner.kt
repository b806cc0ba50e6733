package work

import androidx.work.impl.model.WorkSpec
import androidx.work.q_2
import futures.ResultFuture
import futures.SettableResult

/** Runs one work spec; [resultFuture] gets the worker's result, [cleanUp] ends the run. */
class WorkRunner(@JvmField val workSpec: WorkSpec) {
    @JvmField
    val resultFuture: ResultFuture<q_2?> = SettableResult()

    @JvmField
    var result: q_2? = null

    val spec: WorkSpec
        get() = workSpec

    fun cleanUp() {
        resultFuture.cancel(false)
    }

    companion object {
        @JvmField
        val TAG: String = "WorkerWrapper"
    }
}

package work

import androidx.work.impl.ExecutionListener

/** Keeps the running work by spec id and tells [listeners] when one is executed. */
class WorkProcessor {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners: MutableList<ExecutionListener> = ArrayList()

    private val running = HashMap<String, WorkRunner>()

    fun findWork(workSpecId: String): WorkRunner? = running[workSpecId]

    fun removeWork(workSpecId: String): WorkRunner? = running.remove(workSpecId)

    companion object {
        @JvmField
        val TAG: String = "Processor"
    }
}

package androidx.work

/** A worker's [ListenableWorker.Result] under its short name. */
class q_2(@JvmField val result: ListenableWorker.Result) {
    override fun toString(): String = result.toString()
}

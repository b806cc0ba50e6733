package V6

/** A crash to log: the thread it happened on ([b]), the throwable, the time, the message and the threads' dumps. */
class a_2(
    @JvmField val b: String,
    @JvmField val c: Throwable?,
    @JvmField val d: Long,
    @JvmField val e: String?,
    @JvmField val f: List<ThreadDump>?,
)

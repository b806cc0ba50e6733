package G0

import kotlin.coroutines.Continuation

/** A recomposer: [b] is its state lock, [t] its state, [d] the cause of its shutdown. */
abstract class D0_2 {
    @JvmField val b = Any()
    @JvmField val t = kotlinx.coroutines.flow.MutableStateFlow<Any?>(w0_2.Inactive)
    @JvmField var d: Throwable? = null

    /** The frame awaiter to resume, or null when there is none. */
    abstract fun u(): Continuation<Unit>?
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package D0

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [b1_2.b]; [i] holds the label with the resume bit set on re-entry. */
class a1_2(
    @JvmField val h: b1_2,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var f: b1_2? = null
    @JvmField var g: Any? = null
    @JvmField var i: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.g = result.value
        // The sign bit marks a resumption so that b continues from the saved label instead of
        // starting over.
        this.i = this.i or Int.MIN_VALUE
        return h.b(this)
    }
}

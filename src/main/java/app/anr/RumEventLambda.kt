/*
 * A two-argument callback whose switchId picks one of five bodies, each casting the stored fields
 * to the types its target call needs. Branch 0, which the secondary constructor selects, builds a
 * message from the AnrEventContext's event using the current thread name and the stored timestamp,
 * and writes it with the DEFAULT type. The other branches treat p1 as G0.m_2 and pass the five
 * stored values to one target function, along with a value derived from flags through G0.b_2.k.
 */
package app.anr

import kotlin.jvm.internal.Lambda

/**
 * Callback shared by several call sites; [switchId] selects the body and the
 * meaning of the stored values.
 */
class RumEventLambda(
    @JvmField val config: Any?,
    @JvmField val name: Any?,
    @JvmField val message: Any?,
    @JvmField val map: Any?,
    @JvmField val timestamp: Any?,
    @JvmField val flags: Int,
    @JvmField val switchId: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The arguments are reordered into the field layout and switchId is fixed at 0. The timestamp
     * must not be null, because branch 0 casts it to Long.
     */
    constructor(config: AnrEventContext?, flags: Int, name: String?, map: LinkedHashMap<*, *>?, timestamp: Long?, message: String?) : this(config, name, message, map, timestamp, flags, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.switchId) {
            0 -> {
                val datadogContext = p1 as N6.a_2
                val eventBatchWriter = p2 as Q6.b_2
                val event = (this.config as AnrEventContext).f
                // The name is read when the callback runs, so it is the invoking thread's name,
                // not the creating thread's.
                val threadName = Thread.currentThread().name
                val timestampValue = this.timestamp as Long
                val messageBuilder = D8.e_2.t(event, flags, this.name as String?, null, this.map as LinkedHashMap<String, Any?>?, emptySet(), timestampValue, threadName, datadogContext, this.message as String?, false, true, null, null, null, 61440)
                (this.config as AnrEventContext).c.b(eventBatchWriter, messageBuilder, Q6.c_2.DEFAULT)
                return Unit
            }
            1 -> {
                val composer = p1 as G0.m_2
                // This branch applies k to flags and then sets the lowest bit of the result, while
                // the later branches set that bit before calling k. For example, flags 4 gives
                // k(4) or 1 here but k(5) below.
                val changed = G0.b_2.k(flags) or 1
                (this.config as O0.o_2).e(this.name, this.message, this.map, this.timestamp, composer, changed)
                return Unit
            }
            2 -> {
                val composer = p1 as G0.m_2
                val changed = G0.b_2.k(flags or 1)
                androidx.compose.ui.viewinterop.a_2.b(this.config as Function1<Any?, Any?>?, this.name as S0.r_2?, this.message as Function1<Any?, Any?>?, this.map as Function1<Any?, Any?>?, this.timestamp as Function1<Any?, Any?>?, composer, changed)
                return Unit
            }
            3 -> {
                val composer = p1 as G0.m_2
                val changed = G0.b_2.k(flags or 1)
                e0.E0_2.a(this.config as e0.z0?, this.name as e0.x0_2?, this.message, this.map, this.timestamp as e0.B_2?, composer, changed)
                return Unit
            }
            else -> {
                // Any switchId other than 0 to 3 lands here.
                val composer = p1 as G0.m_2
                val changed = G0.b_2.k(flags or 1)
                g0.p_2.d(this.config as g0.g_2?, this.name as Function0<Any?>?, this.message as S0.r_2?, this.map as g0.b_2?, this.timestamp as D0.W1_2?, composer, changed)
                return Unit
            }
        }
    }
}

// Stand-in for the CRM SDK's classes outside the sdk package (not served here; the files call R8 short names).
package com.optimove.android.optistream

/** The CRM event stream's dispatch: [b] hands the queued events to [dispatcher] and empties the queue. */
class b_2(@JvmField val dispatcher: (List<Any>) -> Unit) {
    @JvmField
    val queue: MutableList<Any> = ArrayList()

    fun b() {
        val events = synchronized(queue) { ArrayList(queue).also { queue.clear() } }
        if (events.isNotEmpty()) dispatcher(events)
    }
}

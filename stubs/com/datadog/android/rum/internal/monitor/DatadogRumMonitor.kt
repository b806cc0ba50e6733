// Stand-in for Datadog's Android RUM SDK (the Maven Central reached here serves none of it, and the files call
// R8 short names that the published SDK lacks).
package com.datadog.android.rum.internal.monitor

import android.os.Handler
import com.datadog.android.rum.internal.domain.scope.RumRawEvent
import com.datadog.android.rum.internal.domain.scope.b_2
import com.jallelor.sdk.api.DeferredCall
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * The RUM monitor: hands events to the root scope [g] on [executor] (B), one at a time (C, under
 * the scope's lock), and posts a keep-alive ([h]) on [c] [k] ms after the last event.
 */
class DatadogRumMonitor(@JvmField val g: b_2, @JvmField val c: Handler, @JvmField val executor: ExecutorService) {
    /** The writer the scopes write their events to. */
    @JvmField
    var b: Any? = null

    @JvmField
    val h: Runnable = Runnable { B(RumRawEvent.KeepAlive()) }

    fun B(event: RumRawEvent) {
        c.removeCallbacks(h)
        executor.submit(DeferredCall(13, this, event))
    }

    fun C(event: RumRawEvent) {
        g.handleEvent(event)
    }

    companion object {
        @JvmField
        val k: Long = TimeUnit.MINUTES.toMillis(5)

        /** The monitor's class, as the posted tasks name it. */
        @JvmField
        val l: Class<DatadogRumMonitor> = DatadogRumMonitor::class.java
    }
}

// Stand-in for the Intercom SDK (not served here).
package io.intercom.android.sdk

import deferred.DeferredAction

/** The messenger SDK's client: the work it posted to run on the main thread; [a] runs it once. */
class Intercom(pending: Runnable?) : DeferredAction(pending) {
    companion object {
        @JvmStatic
        fun a(intercom: Intercom) = intercom.runOnce()
    }
}

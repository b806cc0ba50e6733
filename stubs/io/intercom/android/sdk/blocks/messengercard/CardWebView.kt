// Stand-in for the Intercom SDK (not served here).
package io.intercom.android.sdk.blocks.messengercard

import io.intercom.android.sdk.m5.data.IntercomEvent

/** A messenger card; keeps the events the messenger sent it. */
class CardWebView {
    val events: MutableList<IntercomEvent> = ArrayList()

    companion object {
        /** Hands [event] to [view]. */
        @JvmStatic
        fun a(view: CardWebView, event: IntercomEvent) {
            view.events.add(event)
        }
    }
}

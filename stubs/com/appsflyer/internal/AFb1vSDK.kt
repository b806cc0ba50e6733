// Stand-in for the attribution SDK's referrer receiver (a closed SDK, not served here): it keeps each
// broadcast it was handed.
package com.appsflyer.internal

import android.content.Context
import android.content.Intent

/** The referrer receiver: [a] hands it a broadcast. */
class AFb1vSDK {
    @JvmField
    val received: MutableList<Intent> = ArrayList()

    companion object {
        @JvmStatic
        fun a(receiver: AFb1vSDK?, context: Context?, intent: Intent?) {
            if (intent != null) {
                receiver!!.received.add(intent)
            }
        }
    }
}

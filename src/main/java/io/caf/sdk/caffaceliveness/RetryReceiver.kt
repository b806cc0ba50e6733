/*
 * Receives the retry broadcast that the retry screen's pending intent fires and asks the currently
 * registered SDK instance to retry. It ignores the intent's contents, and does nothing when no
 * live instance is registered.
 */
package io.caf.sdk.caffaceliveness

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.caf.sdk.common.androidshared.util.CafDebugMode

internal class RetryReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_RETRY = "io.caf.sdk.caffaceliveness.RetryReceiver.ACTION_RETRY"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        CafDebugMode.instance?.log("[RetryReceiver] - receive event and try to retry")
        val sdk = SdkInstanceRegistry.get()
        sdk?.retry()
    }
}

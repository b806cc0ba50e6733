package app.windowlayout

import android.app.Activity
import app.executors.CallbackExecutor
import app.windowbackend.LayoutBackend
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * This method is registering features changes for a given [activity] and send its changes through
 * a coroutine channel to listeners.
 */
suspend fun ProducerScope<Any>.displayFeatureProducer(source: ConsentService, activity: Activity) {
    // The listener is registered before awaitClose suspends, so it is unregistered when the
    // channel closes or the producer is cancelled.
    val layoutChangeListener = StartupType(this, 0)
    (source.backend as LayoutBackend).addListener(activity, CallbackExecutor(0), layoutChangeListener)
    awaitClose { WindowLayoutTask(0, source, layoutChangeListener).invoke() }
}

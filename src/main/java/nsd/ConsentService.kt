package nsd

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Tells whoever asked for a service registration that it failed; each asker is known by its
 * registration callback handle.
 */
internal object ConsentService {
    private val failureListeners = ConcurrentHashMap<String, (String) -> Unit>()

    /** Warnings of a logger whose log finds no logs or RUM feature registered. */
    val logsFeatureNotRegistered: () -> String = { "The logs feature is not registered: the log is not written" }
    val rumFeatureNotRegistered: () -> String = { "The RUM feature is not registered: the error is not sent to RUM" }

    fun onRegistrationFailure(registrationCallback: String, listener: (String) -> Unit) {
        failureListeners[registrationCallback] = listener
    }

    fun reportRegistrationFailure(registrationCallback: String) {
        val listener = failureListeners[registrationCallback]
        if (listener == null) {
            Log.w("nsd", "Registration failed for $registrationCallback, which nobody listens to")
            return
        }
        listener(registrationCallback)
    }
}

package nsd

import android.util.Log

/** Reports a failed service registration, known by its registration callback handle. */
internal object ConsentService {
    fun reportRegistrationFailure(registrationCallback: String) {
        Log.w("nsd", "Registration failed for $registrationCallback")
    }
}

// Stand-in for the sign-in SDK's native-app login method (a closed service, not served here): it keeps the
// result extras, or the error type, message and code the login ended with.
package com.facebook.login

import android.os.Bundle
import com.facebook.FacebookException

/** Logs in through the native app: [i] takes the extras back, [o] finishes with them, [n] with an error. */
open class NativeAppLoginMethodHandler {
    @JvmField
    var extras: Bundle? = null

    @JvmField
    var error: List<String?>? = null

    /** Takes the result extras; an error answer fails the login. */
    open fun i(request: LoginClient.Request, extras: Bundle) {
        val error = extras.getString("error") ?: extras.getString("error_type")
        if (error != null) {
            throw FacebookException(extras.getString("error_message") ?: error)
        }
    }

    open fun o(request: LoginClient.Request, extras: Bundle) {
        this.extras = extras
    }

    open fun n(request: LoginClient.Request, errorType: String?, errorMessage: String?, errorCode: String?) {
        this.error = listOf(errorType, errorMessage, errorCode)
    }
}

// Stand-in for the sign-in SDK's custom-tab login method (a closed service, not served here): it keeps the
// values a finished login brought back and the error it ended with.
package com.facebook.login

import android.os.Bundle
import com.facebook.FacebookException

/** Logs in through a custom tab: [i] takes the values back, [n] finishes with the values or an error. */
open class CustomTabLoginMethodHandler {
    @JvmField
    var values: Bundle? = null

    @JvmField
    var error: FacebookException? = null

    /** Takes the values of the redirect; an error answer fails the login. */
    open fun i(request: LoginClient.Request, values: Bundle) {
        val error = values.getString("error") ?: values.getString("error_type")
        if (error != null) {
            throw FacebookException(values.getString("error_description") ?: values.getString("error_msg") ?: error)
        }
    }

    open fun n(request: LoginClient.Request, values: Bundle?, error: FacebookException?) {
        this.values = values
        this.error = error
    }
}

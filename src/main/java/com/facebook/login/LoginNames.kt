@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.facebook.login

import android.content.Intent
import android.os.Bundle
import com.facebook.FacebookException

// facebook-common's login members under the short names the app's lambdas call. The handlers' members are
// protected: they are reached from this package.

/** The fragment's login client. */
fun LoginFragment.j(): LoginClient = loginClient

/** The client takes an activity result (request code, result code, data). */
fun LoginClient.i(requestCode: Int, resultCode: Int, data: Intent?): Boolean = onActivityResult(requestCode, resultCode, data)

/** Exchanges the authorization code in [values] for the token's values. */
fun LoginMethodHandler.i(request: LoginClient.Request, values: Bundle): Bundle = processCodeExchange(request, values)

/** The web login finishes with [values], or with [error]. */
fun WebLoginMethodHandler.n(request: LoginClient.Request, values: Bundle?, error: FacebookException?) =
    onComplete(request, values, error)

/** The native app's login finishes with its result extras. */
fun NativeAppLoginMethodHandler.o(request: LoginClient.Request, extras: Bundle) = handleResultOk(request, extras)

/** The native app's login finishes with an error (type, message, code). */
fun NativeAppLoginMethodHandler.n(request: LoginClient.Request, errorType: String?, errorMessage: String?, errorCode: String?) =
    handleResultError(request, errorType, errorMessage, errorCode)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.facebook.login

import android.os.Bundle

// facebook-common's login members under the short names the app's lambdas call. The handlers' members are
// protected: they are reached from this package.

/** Exchanges the authorization code in [values] for the token's values. */
fun LoginMethodHandler.i(request: LoginClient.Request, values: Bundle): Bundle = processCodeExchange(request, values)

/** The native app's login finishes with its result extras. */
fun NativeAppLoginMethodHandler.o(request: LoginClient.Request, extras: Bundle) = handleResultOk(request, extras)

/** The native app's login finishes with an error (type, message, code). */
fun NativeAppLoginMethodHandler.n(request: LoginClient.Request, errorType: String?, errorMessage: String?, errorCode: String?) =
    handleResultError(request, errorType, errorMessage, errorCode)

package app.dispatch

import com.facebook.FacebookRequestError

// The request error's parts under the short names the login handlers read (facebook-core's getters).
val FacebookRequestError.d: String? get() = errorType

fun FacebookRequestError.a(): String? = errorMessage

val FacebookRequestError.b: Int get() = errorCode

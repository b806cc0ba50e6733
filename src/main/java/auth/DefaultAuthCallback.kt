package auth

import android.util.Log

/** The callback used when none was given: it logs the authentication; [kind] names where it was made. */
open class DefaultAuthCallback(@JvmField val kind: Int) {
    open fun onAuthenticationSucceeded(result: AuthResult) {
        Log.d("AuthCallback", "authenticated (type " + result.authenticationType + ")")
    }
}

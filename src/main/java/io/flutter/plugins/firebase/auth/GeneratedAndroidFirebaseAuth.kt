package io.flutter.plugins.firebase.auth

/** The auth plugin's messages with the Dart side. */
class GeneratedAndroidFirebaseAuth {
    /** The Firebase app a call is for. */
    class AuthPigeonFirebaseApp(@JvmField val appName: String)

    /** Where a call's answer goes. */
    interface Result<T> {
        fun success(result: T)

        fun error(error: Throwable)
    }
}

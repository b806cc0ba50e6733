package io.flutter.plugins.firebase.core

/** The core plugin's messages with the Dart side. */
class GeneratedAndroidFirebaseCore {
    /** Where a call's answer goes. */
    interface Result<T> {
        fun success(result: T)

        fun error(error: Throwable)
    }
}

// Stand-in for the firebase_core Flutter plugin's Android side (its Android code is not served): its Pigeon result.
package io.flutter.plugins.firebase.core

/** The core plugin's messages with the Dart side. */
class GeneratedAndroidFirebaseCore {
    /** Where a call's answer goes. */
    interface Result<T> {
        fun success(result: T)

        fun error(error: Throwable)
    }
}

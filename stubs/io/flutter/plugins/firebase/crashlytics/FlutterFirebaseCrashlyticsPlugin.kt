// Stand-in for the firebase_crashlytics Flutter plugin's Android side (its Android code is not served): its constants task.
package io.flutter.plugins.firebase.crashlytics

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp

/** The Crashlytics plugin's background tasks. */
class FlutterFirebaseCrashlyticsPlugin {
    companion object {
        /** The plugin's constants for [app]: crash collection is off (no Crashlytics is configured). */
        @JvmStatic
        fun a(plugin: FlutterFirebaseCrashlyticsPlugin, completion: TaskCompletionSource<Any?>, app: FirebaseApp) {
            completion.setResult(mapOf("isCrashlyticsCollectionEnabled" to false))
        }
    }
}

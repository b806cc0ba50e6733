// Stand-in for the firebase_auth Flutter plugin's Android side (its Android code is not served): its constants task.
package io.flutter.plugins.firebase.auth

import com.google.android.gms.tasks.TaskCompletionSource

/** The auth plugin's background tasks. */
class FlutterFirebaseAuthPlugin {
    companion object {
        /** The plugin's constants: no current user. */
        @JvmStatic
        fun x(plugin: FlutterFirebaseAuthPlugin, completion: TaskCompletionSource<Any?>) {
            completion.setResult(HashMap<String, Any>())
        }
    }
}

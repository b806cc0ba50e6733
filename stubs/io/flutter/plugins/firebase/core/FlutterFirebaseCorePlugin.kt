// Stand-in for the firebase_core Flutter plugin's Android side (its Android code is not served): its tasks over the
// served FirebaseApp.
package io.flutter.plugins.firebase.core

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp

/** The Firebase core plugin's background tasks. */
class FlutterFirebaseCorePlugin {
    companion object {
        /** Describes [app] to the Dart side: its name. */
        @JvmStatic
        fun j(plugin: FlutterFirebaseCorePlugin, app: FirebaseApp, completion: TaskCompletionSource<Any?>) {
            completion.setResult(mapOf("name" to app.name))
        }

        /** Deletes the app named [appName]; a missing app fails the task. */
        @JvmStatic
        fun k(completion: TaskCompletionSource<Any?>, appName: String) {
            try {
                FirebaseApp.getInstance(appName).delete()
                completion.setResult(null)
            } catch (e: Exception) {
                completion.setException(e)
            }
        }

        /** Hands a finished task to the Dart side's [result]: its value, or its failure. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun n(result: GeneratedAndroidFirebaseCore.Result<*>, task: Task<Any?>) {
            if (task.isSuccessful) {
                (result as GeneratedAndroidFirebaseCore.Result<Any?>).success(task.result)
            } else {
                result.error(task.exception ?: IllegalStateException("The task failed"))
            }
        }
    }
}

// Stand-in for the firebase_messaging Flutter plugin's Android side (its Android code is not served): setAutoInitEnabled.
package io.flutter.plugins.firebase.messaging

import com.google.android.gms.tasks.TaskCompletionSource

/** The Firebase messaging plugin's background tasks. */
class FlutterFirebaseMessagingPlugin {
    @JvmField
    var autoInitEnabled = false

    companion object {
        /** setAutoInitEnabled: takes the arguments' "enabled" and answers the new state. */
        @JvmStatic
        fun m(plugin: FlutterFirebaseMessagingPlugin, arguments: Map<String, Any>, completion: TaskCompletionSource<Any?>) {
            plugin.autoInitEnabled = arguments["enabled"] as Boolean
            completion.setResult(mapOf("isAutoInitEnabled" to plugin.autoInitEnabled))
        }
    }
}

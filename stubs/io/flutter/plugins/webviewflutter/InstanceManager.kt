// Stand-in for the webview_flutter Flutter plugin's Android side (its Android code is not served), under the names the files call.
package io.flutter.plugins.webviewflutter

import java.lang.ref.WeakReference

/** The web view plugin's instances by identifier, weakly held: [a] drops those already collected. */
class InstanceManager {
    @JvmField
    val instances = HashMap<Long, WeakReference<Any>>()

    companion object {
        @JvmStatic
        fun a(manager: InstanceManager) {
            synchronized(manager.instances) {
                manager.instances.values.removeAll { it.get() == null }
            }
        }
    }
}

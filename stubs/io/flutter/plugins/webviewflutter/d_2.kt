// Stand-in for the webview_flutter Flutter plugin's Android side (its Android code is not served), under the names the files call.
package io.flutter.plugins.webviewflutter

/** A task of the web view plugin, picked by kind, run on a channel handler's executor (kind 20: nothing left to do). */
class d_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}

// Stand-in for the webview_flutter Flutter plugin's Android side (its Android code is not served), under the names the files call.
package io.flutter.plugins.webviewflutter

/** A JavaScript channel of the web view plugin: what the page posts on it goes to [onMessage]. */
class JavaScriptChannel(@JvmField val onMessage: (String) -> Unit) {
    companion object {
        /** postMessage's body, on the main thread. */
        @JvmStatic
        fun a(channel: JavaScriptChannel, message: String) {
            channel.onMessage(message)
        }
    }
}

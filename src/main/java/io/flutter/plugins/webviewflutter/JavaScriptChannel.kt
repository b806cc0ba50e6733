package io.flutter.plugins.webviewflutter

/** A JavaScript channel of the web view plugin: what the page posts on [channelName] goes to [onMessage]. */
class JavaScriptChannel(@JvmField val channelName: String, @JvmField val onMessage: (String) -> Unit) {
    companion object {
        /** postMessage's body, on the main thread. */
        @JvmStatic
        fun a(channel: JavaScriptChannel, message: String) {
            channel.onMessage(message)
        }
    }
}

// Stand-in for the webview_flutter Flutter plugin's Android side (its Android code is not served), under the names the files call.
package io.flutter.plugins.webviewflutter

import io.flutter.plugin.common.c_2

/** The web view plugin's messages with the Dart side. */
class GeneratedAndroidWebView {
    /** Takes the Dart side's answer to a call. */
    fun interface Reply<T> {
        fun reply(reply: T)
    }

    /** The custom view callback the Dart side calls; [a] answers a call. */
    interface CustomViewCallbackHostApi {
        fun onCustomViewHidden(identifier: Long)

        companion object {
            @JvmStatic
            fun a(api: CustomViewCallbackHostApi, message: Any?, reply: c_2<Any?>) {
                val args = message as List<*>
                reply.a(answer { api.onCustomViewHidden((args[0] as Number).toLong()) })
            }
        }
    }

    /** The download listener the Dart side makes; [a] answers a call. */
    interface DownloadListenerHostApi {
        fun create(identifier: Long)

        companion object {
            @JvmStatic
            fun a(api: DownloadListenerHostApi, message: Any?, reply: c_2<Any?>) {
                val args = message as List<*>
                reply.a(answer { api.create((args[0] as Number).toLong()) })
            }
        }
    }

    /** Calls to the Dart side's custom view callback; [a] takes the channel's reply. */
    class CustomViewCallbackFlutterApi {
        companion object {
            @JvmStatic
            fun a(callback: Reply<Void?>, channelReply: Any?) {
                callback.reply(null)
            }
        }
    }

    /** Calls to the Dart side's download listener; [a] takes the channel's reply. */
    class DownloadListenerFlutterApi {
        companion object {
            @JvmStatic
            fun a(callback: Reply<Void?>, channelReply: Any?) {
                callback.reply(null)
            }
        }
    }

    companion object {
        /** The answer to a call: `[null]`, or the error's class, text and details. */
        private fun answer(call: () -> Unit): List<Any?> = try {
            call()
            listOf(null)
        } catch (e: Throwable) {
            listOf(e.javaClass.simpleName, e.toString(), null)
        }
    }
}

package com.reidopitaco

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.r_2
import org.json.JSONTokener
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The Dart side of the engine stand-in: sends a call and keeps what comes back. */
class DartReplies : r_2 {
    val replies = mutableListOf<String>()

    override fun success(result: Any?) {
        replies += "success: $result"
    }

    override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
        replies += "error: $errorCode $errorMessage"
    }

    override fun notImplemented() {
        replies += "notImplemented"
    }

    companion object {
        /** Invokes [method] on [channel] with JSON [arguments], runs the main looper and gives the replies. */
        fun call(engine: FlutterEngine, channel: String, method: String, arguments: String = "null"): List<String> {
            val replies = DartReplies()
            engine.invokeFromDart(channel, method, JSONTokener(arguments).nextValue(), replies)
            shadowOf(Looper.getMainLooper()).idle()
            return replies.replies
        }
    }
}

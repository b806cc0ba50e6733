// Stand-in for the Flutter engine (a host program): a system channel's handler, as the engine's own.
package io.flutter.embedding.engine.systemchannels

import android.util.Log
import org.json.JSONException
import org.json.JSONObject
import replies.DetectorResultCallback

/** The reply to a key event sent to the framework: whether it handled the event, from its "handled" field. */
class k_2(private val responseHandler: DetectorResultCallback) : io.flutter.plugin.common.c_2<Any?> {
    override fun a(reply: Any?) {
        var handled = false
        try {
            if (reply != null) {
                handled = (reply as JSONObject).getBoolean("handled")
            }
        } catch (e: JSONException) {
            Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
        }
        responseHandler.onResult(handled)
    }
}

package com.jallelor.sdk.core.media

import android.graphics.Bitmap
import android.graphics.Color
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.UUID

/**
 * Writes the session's messages to the liveness server, each a binary WebSocket message whose first
 * byte is its kind: 1 the start (JSON: token, session, sdkVersion), 2 a frame (width and height as
 * 16-bit numbers, then one luminance byte a pixel, scaled down to at most [MAX_WIDTH] wide).
 */
class ChunkWriter(private val sink: (ByteArray) -> Unit) {
    /** The last frame written. */
    @Volatile
    var lastFrame: Bitmap? = null
        private set

    fun writeStart(token: String, session: UUID, sdkVersion: String) {
        val json = JSONObject().put("token", token).put("session", session.toString()).put("sdkVersion", sdkVersion)
        sink(byteArrayOf(START) + json.toString().toByteArray(Charsets.UTF_8))
    }

    /** Sends [frame]; no frame yet, nothing is sent. */
    fun writeToBufferFrom(frame: Bitmap?) {
        if (frame == null) return
        lastFrame = frame
        val step = (frame.width + MAX_WIDTH - 1) / MAX_WIDTH
        val width = frame.width / step
        val height = frame.height / step
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val bytes = ByteArrayOutputStream(5 + width * height)
        DataOutputStream(bytes).run {
            writeByte(FRAME.toInt())
            writeShort(width)
            writeShort(height)
            for (y in 0 until height) for (x in 0 until width) {
                val p = pixels[y * step * frame.width + x * step]
                writeByte((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000)
            }
        }
        sink(bytes.toByteArray())
    }

    companion object {
        const val START: Byte = 1
        const val FRAME: Byte = 2
        const val MAX_WIDTH = 64
    }
}

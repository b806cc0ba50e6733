/*
 * Receives a rendered frame's codec, its presentation time in microseconds and a nano time.
 */
package video

import codec.CodecAdapter

interface OnFrameRenderedListener {
    fun onFrameRendered(codec: CodecAdapter, presentationTimeUs: Long, nanoTime: Long)
}

/*
 * Declares the media codec operations the player drives. These cover dequeuing and queueing input
 * buffers, dequeuing, rendering and releasing output buffers, and reading the output format. They
 * also cover flushing, changing the surface, scaling mode and parameters, and releasing the codec.
 */
package codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import decoder.MediaCodecBuffer
import video.OnFrameRenderedListener
import java.nio.ByteBuffer

/** A media codec as the player drives it. */
interface CodecAdapter {
    fun getOutputBuffer(index: Int): ByteBuffer?
    fun getInputBuffer(index: Int): ByteBuffer?
    fun release()
    fun setVideoScalingMode(scalingMode: Int)
    /**
     * Unlike queueInputBuffer, this takes a MediaCodecBuffer rather than a size, and its flags
     * come last.
     */
    fun queueSecureInputBuffer(index: Int, buffer: MediaCodecBuffer, presentationTimeUs: Long, flags: Int)
    fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long)
    fun setParameters(params: Bundle)
    fun releaseOutputBuffer(index: Int)
    /**
     * The render time here is in nanoseconds, while input buffers are queued with presentation
     * times in microseconds.
     */
    fun renderOutputBuffer(index: Int, renderTimeNs: Long)
    fun getOutputFormat(): MediaFormat
    fun flush()
    fun detachOutputSurface()
    fun dequeueInputBufferIndex(): Int
    fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int
    fun setOnFrameRenderedListener(onFrameRenderedListener: OnFrameRenderedListener, handler: Handler)
    fun setOutputSurface(surface: Surface)
}

package codec

import android.media.MediaCodec
import video.OnFrameRenderedListener

/** Hands the codec's rendered-frame callbacks on to [listener], naming [adapter] as the codec. */
class FrameListenerAdapter(
    private val adapter: CodecAdapter,
    private val listener: OnFrameRenderedListener,
    @JvmField val kind: Int
) : MediaCodec.OnFrameRenderedListener {
    override fun onFrameRendered(codec: MediaCodec, presentationTimeUs: Long, nanoTime: Long) {
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime)
    }
}

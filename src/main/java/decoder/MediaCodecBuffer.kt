package decoder

import android.media.MediaCodec

/** An input buffer with the crypto info of its encrypted samples. */
class MediaCodecBuffer {
    val cryptoInfo: MediaCodec.CryptoInfo = MediaCodec.CryptoInfo()
}

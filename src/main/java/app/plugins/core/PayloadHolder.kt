package app.plugins.core

import android.media.LoudnessCodecController
import android.media.MediaCodec

/**
 * The keyboard channel's handler slot; also the player's loudness controller ([controller]) with
 * the [codecs] it was given.
 */
class PayloadHolder {
    @JvmField
    var controller: Any? = null

    @JvmField
    val codecs: Any = HashSet<MediaCodec>()

    /** Forgets [codec], and takes it off the controller if it was there. */
    @Suppress("UNCHECKED_CAST")
    fun removeMediaCodec(codec: MediaCodec) {
        if ((codecs as HashSet<MediaCodec>).remove(codec)) {
            (controller as LoudnessCodecController?)?.removeMediaCodec(codec)
        }
    }
}

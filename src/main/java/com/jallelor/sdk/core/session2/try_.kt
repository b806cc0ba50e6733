package com.jallelor.sdk.core.session2

import android.media.MediaCodec

/** Takes the encoder's output: [b] hands one encoded buffer and its info on to [onFrame]. */
class try_(private val onFrame: (ByteArray, MediaCodec.BufferInfo) -> Unit) {
    companion object {
        @JvmStatic
        fun b(sink: try_?, data: ByteArray?, info: MediaCodec.BufferInfo?) {
            sink!!.onFrame(data!!, info!!)
        }
    }
}

package cct

import java.io.Writer

/** The upload backend: how long to wait for an answer and how a body is written as JSON. */
class TransportBackend(
    @JvmField val readTimeout: Int,
    @JvmField val encoder: Encoder,
) {
    /** Writes a request body as JSON. */
    fun interface Encoder {
        fun encode(body: Any?, writer: Writer)
    }
}

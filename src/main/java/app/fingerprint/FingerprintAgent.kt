package app.fingerprint

/** The fingerprint client: sends the collected signals with the request and caches the answer. */
class FingerprintAgent(
    @JvmField val requestSender: Any?,
    @JvmField val signalCollector: SignalCollector,
    @JvmField val request: Any?,
    @JvmField val cache: Any?,
    @JvmField val codecInfo: Any?
)

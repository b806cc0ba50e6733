package app.common

/** A fingerprint request: the call that sends it, the file reader, the identifier hasher, the GPU info. */
class FingerprintRequest(@JvmField val deferredCall: Any?, @JvmField val fileReader: Any?, @JvmField val hasherHolder: Any?, @JvmField val gpuInfo: Any?)

package app.fingerprint

/** A file's bytes. */
class FileContent(@JvmField val bytes: ByteArray) : ReadResult()

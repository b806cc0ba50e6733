package app.fingerprint

/** Reads files under [basePath]. */
class DirectoryReader(@JvmField val basePath: String?)

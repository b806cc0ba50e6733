package app.fingerprint

/** The identifiers a request carries: the device ids, the stored ids, and whether to read them. */
class IdentifierSource(@JvmField val deviceIds: Any?, @JvmField val storedIds: Any?, @JvmField val enabled: Boolean)

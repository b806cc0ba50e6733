package app.fingerprint

/** Hashes the device's [identifiers]. */
class IdentifierHasher(@JvmField val identifiers: Any?)

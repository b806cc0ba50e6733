package dbutil

/** Key material, kept as immutable bytes. */
class SecretData(val bytes: Any)

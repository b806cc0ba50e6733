package app.fingerprint

/** The hash used for identifiers. */
enum class DigestType(private val algorithm: String) {
    SHA256("SHA-256"),
    MD5("MD5");

    fun algorithmName(): String = algorithm

    companion object {
        @JvmField val preferred = SHA256
    }
}

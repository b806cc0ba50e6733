package randoms

import java.security.SecureRandom

object RandomInitializers {
    /** Makes the secure random source, for a lazy that creates it on first use. */
    @JvmField
    val SECURE_RANDOM: () -> SecureRandom = { SecureRandom() }
}

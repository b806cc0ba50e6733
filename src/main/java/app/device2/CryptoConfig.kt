package app.device2

/** The map key under which ConfigToMapMapper puts one camera value. */
object CryptoConfig {
    @JvmStatic
    fun key(): String = "crypto_config"
}

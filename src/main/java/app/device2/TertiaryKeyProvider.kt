package app.device2

/** The map key under which ConfigToMapMapper puts one camera value. */
object TertiaryKeyProvider {
    @JvmStatic
    fun key(): String = "tertiary"
}

package app.device2

/** The map key under which ConfigToMapMapper puts one camera value. */
object SecondaryKeyProvider {
    @JvmStatic
    fun key(): String = "secondary"
}

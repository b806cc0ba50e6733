package model

/** Names of RUM's numbered JSON values and of resource ids. */
object ConnectionType {
    /** A label for an id with no resource name: the id in hex, or [unknown] for 0. */
    @JvmStatic
    fun label(id: Int, unknown: String): String = if (id == 0) unknown else "0x" + Integer.toHexString(id)

    /** The JSON value of a device type (1-based, as [formatting.MessageFormatter.ordinals] gives). */
    @JvmStatic
    fun deviceTypeJson(type: Int): String = kotlin.collections.unsigned.a_2.e(type)

    /** The JSON value of an effective connection type (1-based). */
    @JvmStatic
    fun effectiveTypeJson(type: Int): String = kotlin.collections.unsigned.a_2.f(type)
}

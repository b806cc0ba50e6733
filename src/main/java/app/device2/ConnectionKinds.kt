/*
 * Exposes each of the seven ConnectionKind entries as a static field, so Java callers can reach
 * them without the enum's companion syntax.
 */
package app.device2

object ConnectionKinds {
    @JvmField val NONE = ConnectionKind.NONE
    @JvmField val WIFI = ConnectionKind.WIFI
    @JvmField val CELLULAR = ConnectionKind.CELLULAR
    @JvmField val ETHERNET = ConnectionKind.ETHERNET
    @JvmField val BLUETOOTH = ConnectionKind.BLUETOOTH
    @JvmField val VPN = ConnectionKind.VPN
    @JvmField val OTHER = ConnectionKind.OTHER
}

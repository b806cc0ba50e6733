/*
 * A network interface kind, each with the string it is written as in JSON.
 */
package m8

enum class ConnectivityInterface(val jsonValue: String) {
    BLUETOOTH("bluetooth"),
    CELLULAR("cellular"),
    ETHERNET("ethernet"),
    WIFI("wifi"),
    WIMAX("wimax"),
    MIXED("mixed"),
    OTHER("other"),
    UNKNOWN("unknown"),
    NONE("none"),
}

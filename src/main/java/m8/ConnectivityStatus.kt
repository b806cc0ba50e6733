/*
 * Whether the device is connected, with each status's JSON string.
 */
package m8

enum class ConnectivityStatus(val jsonValue: String) {
    CONNECTED("connected"),
    NOT_CONNECTED("not_connected"),
    MAYBE("maybe"),
}

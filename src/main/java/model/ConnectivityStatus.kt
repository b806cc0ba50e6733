package model

/** The device's connection state, with its JSON value. */
enum class ConnectivityStatus(@JvmField val jsonValue: String) {
    CONNECTED("connected"),
    NOT_CONNECTED("not_connected"),
    MAYBE("maybe"),
}

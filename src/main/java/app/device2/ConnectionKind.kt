package app.device2

/** The kind of network the device is connected through. */
enum class ConnectionKind { NONE, WIFI, CELLULAR, ETHERNET, BLUETOOTH, VPN, OTHER }

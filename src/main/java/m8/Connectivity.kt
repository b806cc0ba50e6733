package m8

import events.Cellular

// effectiveType: 0 when absent, else 1..4 as MessageFormatter numbers them.
data class Connectivity(
    val status: ConnectivityStatus,
    val interfaces: List<ConnectivityInterface>?,
    val effectiveType: Int,
    val cellular: Cellular?,
)

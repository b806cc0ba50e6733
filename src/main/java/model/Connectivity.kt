package model

import events.Cellular

/** The connectivity of a RUM event; [effectiveType] is a 1-based ordinal, 0 for none. */
data class Connectivity(
    val status: ConnectivityStatus,
    val interfaces: List<ConnectivityInterface>?,
    val effectiveType: Int,
    val cellular: Cellular?,
)

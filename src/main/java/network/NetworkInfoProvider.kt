package network

/** The device's current network state. */
interface NetworkInfoProvider

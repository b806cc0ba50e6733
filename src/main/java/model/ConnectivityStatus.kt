package model

/** The device's connection state: the same enum as `m8`'s. */
typealias ConnectivityStatus = m8.ConnectivityStatus

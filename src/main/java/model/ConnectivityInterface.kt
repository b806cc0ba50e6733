package model

/** A network interface in use: the same enum as `m8`'s. */
typealias ConnectivityInterface = m8.ConnectivityInterface

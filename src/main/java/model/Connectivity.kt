package model

/** The connectivity of a RUM event: the same model as `m8`'s. */
typealias Connectivity = m8.Connectivity

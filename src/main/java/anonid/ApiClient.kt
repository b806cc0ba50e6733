package anonid

/** The read callback of the anonymous-id read, carrying the continuation it hands the id to. */
typealias ApiClient = helpers.ReadCallback

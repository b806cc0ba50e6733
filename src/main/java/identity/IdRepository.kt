package identity

/** The store that keeps the anonymous id: the data store's handler. */
typealias IdRepository = app.adapters.DataStoreHandler

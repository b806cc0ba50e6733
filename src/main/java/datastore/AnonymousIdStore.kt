package datastore

/** The data-store handler whose write (slot quaternary) and read (slot tertiary) file configs the anonymous-id tasks use. */
typealias AnonymousIdStore = app.adapters.MultiStateHolder

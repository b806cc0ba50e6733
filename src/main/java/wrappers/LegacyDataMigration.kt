package wrappers

import datastore.FileDataStore

// Moves data kept in the old layout into the data store.
class LegacyDataMigration(val dataStore: FileDataStore)

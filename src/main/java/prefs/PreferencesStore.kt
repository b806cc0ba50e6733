package prefs

import datastore.FileDataStore
import logging.InternalLogger

// Preferences kept in the data store.
class PreferencesStore(val dataStore: FileDataStore, val internalLogger: InternalLogger)

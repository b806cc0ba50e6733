/*
 * Groups the migration, preferences and data stores that storage uses.
 */
package storage

import prefs.PreferencesStore
import wrappers.LegacyDataMigration

/**
 * The three stores are untyped and may be null.
 */
class Storage(
    val legacyDataMigration: LegacyDataMigration,
    val preferences: PreferencesStore,
    val mainStore: Any?,
    val eventStore: Any?,
    val configStore: Any?,
)

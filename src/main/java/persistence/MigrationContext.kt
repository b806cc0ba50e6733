package persistence

/** Where a migration moves files. */
interface MigrationContext

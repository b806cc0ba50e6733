package storage

/** Moves files from one place to another during a data migration. */
interface MigrationContext

/*
 * Lets persistence code refer to storage.MigrationContext under the same name.
 */
package persistence

typealias MigrationContext = storage.MigrationContext

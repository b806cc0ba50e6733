package storage

import java.io.File

/** Moves files from one place to another during a data migration. */
interface MigrationContext {
    /** Applies the migration step to [target]; true when it succeeded. */
    fun execute(target: File): Boolean
}

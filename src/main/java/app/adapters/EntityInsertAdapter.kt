/*
 * Lets Room insert SystemIdInfo rows: createQuery gives the SQL, and bind fills its three
 * placeholders from one entity.
 */
package app.adapters

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Room's insertion adapter for the entity that kind names: 2 is SystemIdInfo.
 */
class EntityInsertAdapter(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(database) {
    /**
     * Any kind other than 2 throws IllegalArgumentException, so only SystemIdInfo rows can be
     * inserted.
     */
    override fun createQuery(): String = when (kind) {
        // OR REPLACE: a row that clashes on a unique key is overwritten instead of failing the
        // insert.
        2 -> "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)"
        else -> throw IllegalArgumentException("No insert for kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement?, entity: Any) {
        when (kind) {
            2 -> {
                val target = statement!!
                val info = entity as SystemIdInfo
                val workSpecId = info.workSpecId
                // A null work spec id binds SQL NULL instead of a string.
                if (workSpecId == null) {
                    target.bindNull(1)
                } else {
                    target.bindString(1, workSpecId)
                }
                // Placeholders are 1-based, in the INSERT's column order: work_spec_id,
                // generation, system_id.
                target.bindLong(2, info.generation.toLong())
                target.bindLong(3, info.systemId.toLong())
            }
        }
    }
}

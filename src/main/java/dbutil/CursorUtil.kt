package dbutil

import android.database.Cursor

/** Looks up a cursor's columns by name. */
object CursorUtil {
    @JvmStatic
    fun columnIndexOrThrow(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(cursor, name)
}

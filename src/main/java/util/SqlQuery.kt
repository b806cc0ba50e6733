package util

import androidx.room.RoomSQLiteQuery

/** Room's pooled query, taken with its argument count first. */
object SqlQuery {
    @JvmStatic
    fun acquire(argumentCount: Int, query: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(query, argumentCount)
}

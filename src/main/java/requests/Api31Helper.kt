package requests

import android.content.Context

/** What API 31 and later add: the display's id of a context. */
class Api31Helper private constructor() {
    fun valueFor(context: Context): Int = context.display?.displayId ?: 0

    companion object {
        @JvmField
        val instance = Api31Helper()
    }
}

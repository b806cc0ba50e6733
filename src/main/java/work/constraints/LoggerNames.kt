package work.constraints

import androidx.work.Logger

/** Logger's debug line under its short name. */
internal fun Logger.a(tag: String, message: String) {
    debug(tag, message)
}

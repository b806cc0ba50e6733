/*
 * Argument and state checks that throw IllegalArgumentException or IllegalStateException when the
 * expression is false, and a warning logger over Log.w.
 */
package app.task

import android.util.Log

object Preconditions {
    @JvmStatic
    fun checkArgument(expression: Boolean, errorMessage: Any?) {
        if (!expression) {
            // A null errorMessage becomes the text "null" through toString.
            throw IllegalArgumentException(errorMessage.toString())
        }
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    @JvmStatic
    fun logWarning(tag: String, message: String) {
        Log.w(tag, message)
    }

    /** [logWarning] under its short name. */
    @JvmStatic
    fun w(tag: String, message: String) = logWarning(tag, message)
}

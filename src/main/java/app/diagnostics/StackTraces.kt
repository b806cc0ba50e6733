/*
 * Renders a throwable's printed stack trace, causes included, as one string.
 */
package app.diagnostics

import java.io.PrintWriter
import java.io.StringWriter

object StackTraces {
    /** The throwable's stack trace as printed. */
    @JvmStatic
    fun asString(throwable: Throwable): String {
        // StringWriter collects in memory whatever printStackTrace writes, so nothing needs
        // closing.
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }
}

/*
 * Renders a stack frame using StackTraceElement's own toString format.
 */
package app.device2

object StackFrameFormatter : (StackTraceElement) -> String {
    override fun invoke(p1: StackTraceElement): String = p1.toString()
}

/*
 * Appends middle and then end to the builder, changing it, and returns all of its text; a null
 * middle is appended as the text null.
 */
package helpers

object StringJoin {
    @JvmStatic
    fun concat(builder: StringBuilder, middle: String?, end: String): String = builder.append(middle).append(end).toString()
}

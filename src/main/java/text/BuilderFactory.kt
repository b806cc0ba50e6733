/*
 * Starts a builder with prefix, the value in decimal, then suffix: ("n=", 5, ";") gives "n=5;".
 */
package text

object BuilderFactory {
    @JvmStatic
    fun builderOf(prefix: String, value: Int, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)
}

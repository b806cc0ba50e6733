/*
 * Wraps a value in a prefix and a trailing character.
 */
package support

object StringJoins {
    /**
     * The suffix goes last despite its position in the parameters: join("a", ';', "b") gives
     * "ab;".
     */
    @JvmStatic
    fun join(prefix: String, suffix: Char, value: String): String = prefix + value + suffix
}

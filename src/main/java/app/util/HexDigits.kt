/*
 * Lowercase hex digits, each at the index of its value.
 */
package app.util

object HexDigits {
    val DIGITS = "0123456789abcdef".toCharArray()
}

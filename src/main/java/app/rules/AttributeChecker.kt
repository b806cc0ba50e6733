/*
 * Dispatches on an integer fixed at construction to cast-check a String, read JSON fields with
 * defaults, or test an argument's type. The companion holds one preset instance per kind.
 */
package app.rules

import java.util.Date
import org.json.JSONObject

// Shared lambda; [kind] selects which check or read it performs
class AttributeChecker(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The cast throws on null or a non-String, so this kind only succeeds for strings.
            p1 as String
            Unit
        }
        1 -> (p1 as JSONObject).optInt("priority", 1)
        // The fallback is the current epoch time in whole seconds as text; for example,
        // 1700000000123 ms becomes "1700000000".
        2 -> (p1 as JSONObject).optString("ti", (Date().time / 1000).toString())
        3 -> p1 is String
        4 -> p1 is String
        5 -> p1 is Number
        6 -> p1 is Number
        7 -> p1 is String
        else -> p1 is String // kind 8 default fallback
    }

    companion object {
        val nonNullStringCheck = AttributeChecker(0)
        val priorityReader = AttributeChecker(1)
        val timestampReader = AttributeChecker(2)
        val stringTypeCheckFirst = AttributeChecker(3)
        val stringTypeCheckSecond = AttributeChecker(4)
        val numberTypeCheckFirst = AttributeChecker(5)
        val numberTypeCheckSecond = AttributeChecker(6)
        val stringTypeCheckThird = AttributeChecker(7)
        val stringTypeCheckDefault = AttributeChecker(8)
    }
}

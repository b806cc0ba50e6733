/*
 * Converts between org.json arrays and plain lists and maps in both directions, recursing through
 * any depth of nesting, and passes a wrapped JSON element to CornerTreatment to read a CiTest.
 */
package B8

import com.google.gson.r_2
import corners.CornerTreatment
import m8.CiTest
import org.json.JSONArray
import org.json.JSONObject

object ByteArrayUtils {

    // Nested objects become maps and nested arrays lists, as CoreUtils.toMap does for objects.
    @JvmStatic
    fun toList(array: JSONArray): List<Any?> {
        val list = ArrayList<Any?>(array.length())
        for (index in 0 until array.length()) {
            var value = array.get(index)
            if (value is JSONObject) {
                val map = HashMap<String, Any?>()
                for (key in value.keys()) {
                    // A nested value is wrapped in a one-element array and sent back through
                    // toList, so an object's member gets the same conversion as an array element.
                    map[key] = value.get(key).let { if (it is JSONArray || it is JSONObject) toList(JSONArray().put(it))[0] else it }
                }
                value = map
            } else if (value is JSONArray) {
                value = toList(value)
            }
            list.add(value)
        }
        return list
    }

    // Maps become objects and lists arrays; other values are put as they are.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun toJsonArray(list: List<*>): JSONArray {
        val array = JSONArray()
        for (value in list) {
            when (value) {
                is Map<*, *> -> array.put(JSONObject(value as Map<String, Any?>))
                is List<*> -> array.put(toJsonArray(value))
                else -> array.put(value)
            }
        }
        return array
    }

    @JvmStatic
    fun parseCiTest(jsonObject: r_2): CiTest = CornerTreatment.parseCiTest(jsonObject.element.asJsonObject)
}

/*
 * Each construct() call returns a new, empty container chosen by kind. Kinds 0 to 7 give standard
 * maps, lists, sets and a deque, and any other kind gives a Gson LinkedTreeMap with string keys.
 */
package construction

import java.util.ArrayDeque
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

/** Makes an empty default collection or map; [kind] picks which. */
class DefaultCollectionConstructor(@JvmField val kind: Int) : ObjectConstructor {
    override fun construct(): Any? = when (kind) {
        0 -> LinkedHashMap<Any?, Any?>()
        1 -> TreeMap<Any?, Any?>()
        // The two concurrent maps take non-null keys and values only.
        2 -> ConcurrentHashMap<Any, Any>()
        3 -> ConcurrentSkipListMap<Any, Any>()
        4 -> ArrayList<Any?>()
        5 -> LinkedHashSet<Any?>()
        6 -> TreeSet<Any?>()
        7 -> ArrayDeque<Any>()
        else -> LinkedTreeMap<String, Any?>()
    }
}

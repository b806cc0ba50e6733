/*
 * Gson type helpers: one finds the raw class of a type, and one checks that every filter in a list
 * is a ReflectionAccessFilter.
 */
package construction

import com.google.gson.ReflectionAccessFilter
import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type

object TypeUtils {
    @JvmStatic
    fun rawTypeOf(type: Type): Class<*> = `$Gson$Types`.getRawType(type)

    /** The reflection filters must all be ReflectionAccessFilters. */
    @JvmStatic
    fun checkFilters(filters: List<*>) {
        for (filter in filters) {
            filter as ReflectionAccessFilter
        }
    }
}

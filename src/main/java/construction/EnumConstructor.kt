package construction

import com.google.gson.JsonIOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.EnumSet

/** Kind 0 makes an empty EnumSet, kind 1 an empty EnumMap, of the enum [type] names as its first argument. */
class EnumConstructor(@JvmField val kind: Int, private val type: Type) : ObjectConstructor {
    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any? {
        val name = if (kind == 0) "EnumSet" else "EnumMap"
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid $name type: $type")
        }
        val elementType = type.actualTypeArguments[0] as? Class<*> ?: throw JsonIOException("Invalid $name type: $type")
        return if (kind == 0) {
            EnumSet.noneOf(elementType as Class<Nothing>)
        } else {
            EnumMap<Nothing, Any?>(elementType as Class<Nothing>)
        }
    }
}

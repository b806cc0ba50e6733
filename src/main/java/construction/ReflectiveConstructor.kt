/*
 * Creates instances for Gson in one of two ways: through a stored no-argument constructor, or by
 * allocating a stored class without running any constructor. Each public constructor fills exactly
 * one of the two fields. construct() checks whether constructor is null to choose the path.
 */
package construction

import com.google.gson.JsonIOException
import com.google.gson.internal.UnsafeAllocator
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/** Kind 0 calls a no-argument constructor; kind 1 allocates the class without calling one. */
class ReflectiveConstructor private constructor(
    private val constructor: Constructor<*>?,
    private val type: Class<*>?,
    @JvmField val kind: Int
) : ObjectConstructor {
    constructor(constructor: Constructor<*>, kind: Int) : this(constructor, null, kind)

    constructor(type: Class<*>, kind: Int) : this(null, type, kind)

    override fun construct(): Any? {
        if (constructor == null) {
            return try {
                // type is non-null here, because only the class-taking constructor leaves
                // constructor null.
                UnsafeAllocator.INSTANCE.newInstance(type!!)
            } catch (e: Exception) {
                throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
            }
        }
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e)
        } catch (e: InvocationTargetException) {
            // The exception thrown inside the constructor, not the InvocationTargetException that
            // wraps it, becomes the cause.
            throw RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw JsonIOException("Unexpected IllegalAccessException occurred", e)
        }
    }
}

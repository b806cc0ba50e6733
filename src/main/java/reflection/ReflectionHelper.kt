package reflection

import java.lang.reflect.Constructor

object ReflectionHelper {
    @JvmStatic
    fun constructorToString(constructor: Constructor<*>): String =
        com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor)

    /** A pointer to the troubleshooting guide when [e] says the module system refused access. */
    @JvmStatic
    fun troubleshootingNote(e: Exception): String =
        if (e.javaClass.name == "java.lang.reflect.InaccessibleObjectException") {
            "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#reflection-inaccessible"
        } else {
            ""
        }
}

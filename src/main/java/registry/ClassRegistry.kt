package registry

/** Instances registered for this device, found by their class. */
class ClassRegistry(private val entries: List<Any>) {
    /** The registered instance of [type], or null. */
    fun get(type: Class<*>): Any? = entries.firstOrNull { type.isInstance(it) }

    companion object {
        @JvmField
        val instance = ClassRegistry(emptyList())
    }
}

package registry

/** A decoder registered for data of [dataClass] giving resources of [resourceClass]. */
class RegistryEntry(val dataClass: Class<*>, val resourceClass: Class<*>)

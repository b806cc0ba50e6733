package keyregistry

/** Serializes keys of one class. */
interface KeySerializer {
    val keyClass: Class<*>
}

package keyregistry

/** Where a serializer is registered: the class it writes and the serialization class it gives. */
data class SerializerIndex(val keyClass: Class<*>, val serializationClass: Class<*>)

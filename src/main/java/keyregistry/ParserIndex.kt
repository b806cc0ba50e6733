package keyregistry

/** Where a parser is registered: the serialization class and the object identifier it reads. */
data class ParserIndex(val serializationClass: Class<*>, val objectIdentifier: Any)

package keyregistry

/** The registered parsers and serializers of keys and parameters. */
class SerializationRegistry {
    val parametersSerializers: Map<SerializerIndex, ParametersSerializer> = HashMap()
    val parametersParsers: Map<ParserIndex, ParametersParser> = HashMap()
    val keySerializers: Map<SerializerIndex, KeySerializer> = HashMap()
    val keyParsers: Map<ParserIndex, KeyParser> = HashMap()
}

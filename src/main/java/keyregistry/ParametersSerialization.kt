package keyregistry

/** The serialized form of key parameters. */
class ParametersSerialization

package keyregistry

/** The serialized form of a key. */
class KeySerialization

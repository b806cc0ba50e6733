package keyregistry

/** Parses a key from its serialized form, found by its object identifier. */
interface KeyParser {
    val objectIdentifier: Any
}

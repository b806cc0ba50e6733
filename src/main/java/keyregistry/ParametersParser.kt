package keyregistry

/** Parses key parameters from their serialized form, found by its object identifier. */
interface ParametersParser {
    val objectIdentifier: Any
}

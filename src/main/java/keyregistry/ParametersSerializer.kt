package keyregistry

/** Serializes parameters of one class. */
interface ParametersSerializer {
    val parametersClass: Class<*>
}

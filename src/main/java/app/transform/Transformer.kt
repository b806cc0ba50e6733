/*
 * Maps one input value, which may be null, to an output.
 */
package app.transform

interface Transformer {
    fun apply(input: Any?): Any?
}

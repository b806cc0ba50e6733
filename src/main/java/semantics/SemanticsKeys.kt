/*
 * Declares the semantics keys that receivers are set with.
 */
package semantics

/** Semantics properties. */
object SemanticsKeys {
    /**
     * Holds a Float under the name "TraversalIndex".
     */
    @JvmField val floatProperty = SemanticsKey<Float>("TraversalIndex")
    /**
     * Holds a list of strings, which applyLabel sets as a one-element list.
     */
    @JvmField val contentDescription = SemanticsKey<List<String>>("ContentDescription")
}

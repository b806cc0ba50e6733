/*
 * Holds the semantics key of a node's primary action.
 */
package semantics

/** Semantics actions. */
object SemanticsActions {
    @JvmField val primaryAction = SemanticsKey<LabeledAction>("OnClick")
}

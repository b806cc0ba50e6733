/*
 * A stateless text edit object; every use refers to the same instance.
 */
package editing

object FinishComposingEdit : TextEdit

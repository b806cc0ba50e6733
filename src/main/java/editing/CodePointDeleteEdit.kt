/*
 * A text edit holding two lengths, compared by value as a data class.
 */
package editing

data class CodePointDeleteEdit(val lengthBeforeCursor: Int, val lengthAfterCursor: Int) : TextEdit

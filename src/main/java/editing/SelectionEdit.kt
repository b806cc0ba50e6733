/*
 * A text edit of a start and end offset, compared by value.
 */
package editing

data class SelectionEdit(val start: Int, val end: Int) : TextEdit

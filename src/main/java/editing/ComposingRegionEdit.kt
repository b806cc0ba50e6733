/*
 * A text edit of a start and end, equal when both match.
 */
package editing

data class ComposingRegionEdit(val start: Int, val end: Int) : TextEdit

/*
 * Holds lengths before and after the cursor, with data class value equality.
 */
package editing

data class SurroundingDeleteEdit(val lengthBeforeCursor: Int, val lengthAfterCursor: Int) : TextEdit

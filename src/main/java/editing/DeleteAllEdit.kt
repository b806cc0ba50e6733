/*
 * A text edit carrying no data; one shared instance serves every use.
 */
package editing

object DeleteAllEdit : TextEdit

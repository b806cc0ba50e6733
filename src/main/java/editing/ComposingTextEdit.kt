/*
 * Holds styled text and newCursorPosition; equality is identity, not content.
 */
package editing

import styledtext.AnnotatedText

class ComposingTextEdit(@JvmField val annotatedText: AnnotatedText, @JvmField val newCursorPosition: Int) : TextEdit

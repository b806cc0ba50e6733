/*
 * Holds styled text and newCursorPosition; as a plain class, equality is identity.
 */
package editing

import styledtext.AnnotatedText

class CommitTextEdit(@JvmField val annotatedText: AnnotatedText, @JvmField val newCursorPosition: Int) : TextEdit

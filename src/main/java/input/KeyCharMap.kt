package input

import android.view.KeyCharacterMap

/**
 * Applies dead keys: a combining accent is kept (or combined with the one kept) and applied to the
 * next plain character. [kind] is kept as given.
 */
class KeyCharMap(val kind: Int) {
    private var combiningCharacter = 0

    fun characterFor(codePoint: Int): Char {
        var character = codePoint.toChar()
        if (codePoint and KeyCharacterMap.COMBINING_ACCENT != 0) {
            val plainCodePoint = codePoint and KeyCharacterMap.COMBINING_ACCENT_MASK
            combiningCharacter = if (combiningCharacter != 0) {
                KeyCharacterMap.getDeadChar(combiningCharacter, plainCodePoint)
            } else {
                plainCodePoint
            }
        } else if (combiningCharacter != 0) {
            val combined = KeyCharacterMap.getDeadChar(combiningCharacter, codePoint)
            if (combined > 0) {
                character = combined.toChar()
            }
            combiningCharacter = 0
        }
        return character
    }
}

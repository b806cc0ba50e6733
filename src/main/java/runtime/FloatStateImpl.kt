package runtime

/** A state holding one float. */
class FloatStateImpl(@Volatile private var value: Float) {
    fun readFloat(): Float = value

    fun writeFloat(newValue: Float) {
        value = newValue
    }
}

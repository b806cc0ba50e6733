package animation

/** A fixed-size vector of floats that an animation moves through, one value per dimension. */
class AnimVector(private val values: FloatArray) {
    fun size(): Int = values.size

    operator fun get(index: Int): Float = values[index]

    fun set(value: Float, index: Int) {
        values[index] = value
    }
}

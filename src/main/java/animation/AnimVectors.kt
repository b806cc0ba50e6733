package animation

object AnimVectors {
    /** A new zeroed vector of the same size as the given one. */
    @JvmStatic
    fun newInstance(vector: AnimVector): AnimVector = AnimVector(FloatArray(vector.size()))
}

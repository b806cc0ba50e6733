package stats

// Running statistics of the values a listener has been sent.
data class Stats(val min: Double, val max: Double, val mean: Double, val count: Int) {
    companion object {
        @JvmField
        val EMPTY = Stats(Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, 0.0, 0)
    }
}

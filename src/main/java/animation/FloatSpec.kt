/*
 * Each query takes the same start value, target and start velocity, so one spec serves any run;
 * times are nanoseconds.
 */
package animation

/** An animation of one float value over time. */
interface FloatSpec {
    fun getDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long

    fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    /**
     * Velocity at playTimeNanos into the run.
     */
    fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun getEndVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float
}

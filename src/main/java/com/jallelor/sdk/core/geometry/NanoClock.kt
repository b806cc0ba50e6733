package com.jallelor.sdk.core.geometry

object NanoClock {

    // Difference between the wall clock and the monotonic clock, in nanoseconds, captured once
    private val nanoOffset = System.currentTimeMillis() * 1_000_000L - System.nanoTime()

    // Wall-clock nanoseconds derived from the monotonic clock
    private fun uptimeNanos(): Long = offsetNanos(System.nanoTime())

    private fun offsetNanos(nanos: Long): Long = nanos + nanoOffset

    /**
     * Later wall-clock changes never shift this; integer division truncates, so 1_999_999 ns gives
     * 1 ms.
     */
    fun currentTimeMillis(): Long = uptimeNanos() / 1_000_000L
}

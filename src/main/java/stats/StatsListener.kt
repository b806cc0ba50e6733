/*
 * Declares the callback that gets updated statistics.
 */
package stats

/**
 * A fun interface, so a lambda can be passed.
 */
fun interface StatsListener {
    fun onUpdate(stats: Stats)
}

/*
 * Declares a source that takes values and informs its subscribed listeners.
 */
package stats

interface StatsSource {
    fun subscribe(listener: StatsListener)

    fun unsubscribe(listener: StatsListener)

    fun publish(value: Double)
}

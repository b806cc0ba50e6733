/*
 * Keeps a running count, mean, minimum and maximum of the published values for each subscribed
 * listener. Every update sends the listener its new Stats and stores them in a map guarded by
 * synchronized blocks. The last published value is kept so that a late subscriber is brought up to
 * date at once.
 */
package app.observer

import stats.Stats
import stats.StatsListener
import stats.StatsSource
import java.io.Serializable

// kind 1 keeps the per-listener stats in [listeners]; kind 0 only wraps a Metric
class RunningStats private constructor(val kind: Int,
    val listeners: Serializable, var value: Double)
        : StatsSource {

    /**
     * Treats listeners as the per-listener stats map, which is the form the no-arg constructor
     * creates.
     */
    private val map
        get() = listeners as LinkedHashMap<StatsListener, Stats>

    override fun toString() = when (kind) {
        0 -> listeners.toString()
        else -> super.toString()
    }

    /**
     * NaN marks that nothing has been published yet, and subscribe checks for it.
     */
    constructor() : this(1, LinkedHashMap<StatsListener, Stats>(), Double.NaN)
    constructor(metric: Metric, value: Double) : this(0, metric, value) {}

    override fun unsubscribe(listener: StatsListener) {
        synchronized(map) {
            map.remove(listener)
        }
    }

    override fun subscribe(listener: StatsListener) {
        val prevValue = value
        synchronized(map) {
            // Subscribing again resets that listener's stats to EMPTY.
            map[listener] = Stats.EMPTY
        }
        // A subscriber added after a publish receives stats built from that last value alone.
        if (!prevValue.isNaN()) {
            synchronized(map) {
                notifyListener(listener, prevValue)
            }
        }
    }

    override fun publish(value: Double) {
        this.value = value
        synchronized(map) {
            for (p in map.keys) {
                notifyListener(p, value)
            }
        }
    }

    fun notifyListener(listener: StatsListener, value: Double) {
        val prev = map[listener] ?: Stats.EMPTY

        // Running count, mean, min and max
        val n = prev.count + 1
        // Example: a previous count of 2 and mean of 3, followed by the value 6, gives n = 3 and
        // mean = (6 + 6) / 3 = 4.
        val mean = (prev.count * prev.mean + value) / n

        val r = Stats(Math.min(value, prev.min), Math.max(value, prev.max), mean, n)
        listener.onUpdate(r)

        synchronized(map) {
            map[listener] = r
        }
    }
}

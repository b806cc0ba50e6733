/*
 * Passes events whose name contains "gps" to a CompositeHandler, gated by a sampling flag drawn
 * once per process.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import app.events.CompositeHandler
import kotlin.random.Random

class GpsEventLogger(context: Context) {

    private val logger = CompositeHandler(context, 0)

    fun logGpsEvent(extras: Bundle?, name: String) {
        if (sampled && name.contains("gps"))
            logger.logEventIfEnabled(extras, name)
    }

    companion object {
        /**
         * Drawn once when the class loads, so roughly one process in 10,000 logs every matching
         * event and all others log none.
         */
        private val sampled: Boolean = Random.nextDouble() <= 0.0001
    }

}

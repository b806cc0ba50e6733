/*
 * A tracker callback that ignores its argument; the shared NO_OP instance is RumErrorReporter's
 * default sentinel.
 */
package reporting

import rum.RumTracker

class NoOpEventConsumer : Function1<RumTracker, Unit> {
    override operator fun invoke(it: RumTracker) {
    }

    companion object {
        @JvmField
        val NO_OP: NoOpEventConsumer = NoOpEventConsumer()
    }
}

package callbacks

import reporting.RumErrorReporter

/** A receiver of a feature's events; [kind] picks what [owner] does with one (13: the RUM error reporter reports an exception). */
class FeatureCallback(val owner: Any, val kind: Int) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (kind) {
            13 -> if (event is Exception) (owner as RumErrorReporter).reportError(event)
        }
    }
}

package w0

import G1.Config
import O1.SecondaryFilter
import O1.ValuePair

class CachedLayoutParams(
    val filter: SecondaryFilter,
    val resolvedSource: Any?,
    val valuePair: ValuePair,
    val config: Config,
) {
    companion object {
        // The instance made last, shared by every caller.
        @JvmStatic
        var last: CachedLayoutParams? = null
    }
}

package app.fingerprint

/** Collects the device signals from its sources, in the order given. */
class SignalCollector(vararg sources: Any?) {
    @JvmField val sources: List<Any?> = sources.toList()
}

package N6

/** What the SDK knows when an event is written: each feature's context by feature name ([p]). */
class a_2(@JvmField val p: Map<String, Any?>)

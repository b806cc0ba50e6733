package collection

/** A map from long keys to values, starting with the entries of source when one is given. */
class LongMap(source: Map<Long, Any?>?) : HashMap<Long, Any?>() {
    init {
        if (source != null) {
            putAll(source)
        }
    }
}

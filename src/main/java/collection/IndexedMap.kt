package collection

/** A map from int keys to values, sized for the given capacity. */
class IndexedMap(initialCapacity: Int) : HashMap<Int, Any?>(initialCapacity)

package fields

/** Three optional fields and the entries. */
class DataFields(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val extra: Any?,
    @JvmField val entries: List<Any?>,
)

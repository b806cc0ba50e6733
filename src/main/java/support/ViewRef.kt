package support

/** A RUM view, by its [key]. */
class ViewRef(@JvmField val key: String)

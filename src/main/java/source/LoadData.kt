package source

/** The data of one media load: its type and the bytes loaded. */
class LoadData(@JvmField val dataType: Int, @JvmField val bytesLoaded: Long)

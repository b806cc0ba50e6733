package scope

/** The scope a listener is registered in. */
enum class ListenerScope { DEFAULT }

package listeners

import scope.ListenerScope

/** A listener's registration: the listener and its scope. */
data class ListenerKey(val listener: Any, val scope: ListenerScope)

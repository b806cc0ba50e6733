package coroutine

/** The coroutine scope a session's work runs in. */
class CoroutineScopeHolder

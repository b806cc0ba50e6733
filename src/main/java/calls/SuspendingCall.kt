package calls

import kotlin.coroutines.Continuation

/** A suspended call waiting for its result. */
interface SuspendingCall : Continuation<Any?>

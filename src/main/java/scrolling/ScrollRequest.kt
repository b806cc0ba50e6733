package scrolling

import kotlin.coroutines.Continuation

/** A request to bring [bounds] into view; [continuation] resumes once it is visible. */
class ScrollRequest(@JvmField val bounds: () -> Any?, @JvmField val continuation: Continuation<Unit>)

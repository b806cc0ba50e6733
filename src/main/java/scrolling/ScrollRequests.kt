package scrolling

/** The bring-into-view requests waiting in [queue]. */
class ScrollRequests(@JvmField val queue: RequestQueue)

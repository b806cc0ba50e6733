package queue

/** An operation waiting in a database's queue. */
class QueuedTask(@JvmField val runnable: Runnable)

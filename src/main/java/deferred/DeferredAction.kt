package deferred

/** An action waiting to run once. */
class DeferredAction(@JvmField var pending: Runnable?)

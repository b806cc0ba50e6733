package records

/** Records the API's calls in [recordStore]. */
class CallTracker(@JvmField val recordStore: RecordStore)

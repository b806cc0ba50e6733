package app.device2

/** One event of the device's event log. */
class EventRecord(
    val identifier: Any?,
    val label: String?,
    val kind: Any?,
    val source: Any?,
    val startTime: Long?,
    val state: Any?,
    val detail: Any?,
    val origin: Any?,
    val extra: Any?,
    val endTime: Long?,
)

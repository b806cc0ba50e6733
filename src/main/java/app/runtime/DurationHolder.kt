package app.runtime

import kotlinx.coroutines.flow.StateFlow

/** A duration read from [source]'s current value. */
interface DurationHolder {
    val source: DurationSource?
    var duration: Long
}

interface DurationSource {
    val current: StateFlow<Any?>
}

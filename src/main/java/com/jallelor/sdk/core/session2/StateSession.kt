package com.jallelor.sdk.core.session2

import com.jallelor.sdk.api.JalleLor
import kotlinx.coroutines.flow.FlowCollector
import java.io.Closeable

/** A session's state side: the handle on what it holds open while it runs. */
interface StateSession {
    /** What closes the session's connection and camera; null once dropped. */
    fun createHandle(): Closeable?

    fun clearHandle()

    /** Sends each of the session's states to [collector] as it comes; suspends until the collection is cancelled. */
    suspend fun awaitStateChanges(collector: FlowCollector<JalleLor.State>)
}

package com.jallelor.sdk.core.session2

import java.io.Closeable

/** A session's state side: the handle on what it holds open while it runs. */
interface StateSession {
    /** What closes the session's connection and camera; null once dropped. */
    fun createHandle(): Closeable?

    fun clearHandle()

    /** Suspends until the session's state changes. */
    suspend fun awaitStateChanges()
}

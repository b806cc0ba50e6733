/*
 * Prints debug lines only when the shared instance was created with the flag on. The companion
 * keeps that instance behind a weak reference: initCafDebugMode creates it, instance reads it and
 * release drops it.
 */
package io.caf.sdk.common.androidshared.util

import java.lang.ref.WeakReference
import formatting.MessageFormatter

class CafDebugMode private constructor(private val debugModeEnabled: Boolean) {

    fun log(message: String) {
        // When the flag is off the message is dropped, and MessageFormatter is never called.
        if (!debugModeEnabled) return
        println(MessageFormatter.concat("===> [CAF_DEBUG_MODE]: ", message))
    }

    companion object {
        private var reference: WeakReference<CafDebugMode>? = null

        val instance: CafDebugMode?
            get() = reference?.get()

        fun initCafDebugMode(debugModeEnabled: Boolean): CafDebugMode? {
            // A new object is built only while reference is null, so a second call with another
            // flag returns the first object until release runs.
            if (reference == null)
                reference = WeakReference(CafDebugMode(debugModeEnabled))
            return reference?.get()
        }

        fun release() {
            reference = null
        }
    }
}

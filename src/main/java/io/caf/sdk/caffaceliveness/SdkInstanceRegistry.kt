/*
 * Holds a weak reference to the most recently registered SDK object, so the retry receiver can
 * reach it without keeping it alive. Registering replaces the previous entry, and clearing drops
 * it, after which get returns null.
 */
package io.caf.sdk.caffaceliveness

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

// Registry to hold the current SDK instance
internal object SdkInstanceRegistry {
    @Volatile
    private var currentRef: AtomicReference<WeakReference<CafFaceLivenessSDK>> = AtomicReference()
    private val lock = Any()

    fun register(sdk: CafFaceLivenessSDK) {
        synchronized(lock) {
            currentRef.set(WeakReference(sdk))
        }
    }

    /**
     * Reads without taking the lock and also returns null once the referenced object has been
     * garbage-collected.
     */
    fun get(): CafFaceLivenessSDK? = currentRef.get()?.get()

    fun clear() {
        synchronized(lock) {
            currentRef.get()?.clear()
            currentRef.set(null)
        }
    }
}

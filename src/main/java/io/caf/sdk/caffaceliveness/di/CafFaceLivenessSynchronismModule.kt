/*
 * Holds one process-wide hasStarted flag whose reads and writes are synchronized on this object.
 */
package io.caf.sdk.caffaceliveness.di

object CafFaceLivenessSynchronismModule{
    @Volatile
    var hasStarted: Boolean = false
        @Synchronized get
        @Synchronized set
}

// Stand-in for the attribution SDK's queued task (a closed SDK, not served here).
package com.appsflyer.internal

/** A task of the SDK's queue. */
fun interface AFi1lSDK {
    fun run()
}

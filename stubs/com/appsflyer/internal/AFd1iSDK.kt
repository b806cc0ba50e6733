// Stand-in for the attribution SDK's error reporter (a closed SDK, not served here): it logs the error.
package com.appsflyer.internal

import android.util.Log

/** Reports an SDK error: [a] logs it with its message. */
class AFd1iSDK {
    companion object {
        @JvmStatic
        fun a(reporter: AFd1iSDK?, error: Throwable?, message: String?) {
            Log.e("AppsFlyer", message ?: "error", error)
        }
    }
}

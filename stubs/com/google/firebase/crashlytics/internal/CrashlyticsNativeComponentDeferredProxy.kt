// Stand-in for Firebase Crashlytics (a closed service, not served here): the native crash component once its
// provider is there.
package com.google.firebase.crashlytics.internal

import com.google.firebase.inject.Provider

class CrashlyticsNativeComponentDeferredProxy {
    @JvmField
    var component: Any? = null

    companion object {
        /** Keeps the native component the provider gives. */
        @JvmStatic
        fun b(proxy: CrashlyticsNativeComponentDeferredProxy, provider: Provider<Any?>) {
            proxy.component = provider.get()
        }
    }
}

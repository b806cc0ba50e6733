// Stand-in for Firebase Crashlytics (a closed service, not served here): subscribes the listener to the
// remote config once its provider is there.
package com.google.firebase.crashlytics.internal

import com.google.firebase.inject.Provider

class RemoteConfigDeferredProxy {
    companion object {
        /** Gives the listener the rollouts the remote config provider holds. */
        @JvmStatic
        fun a(listener: CrashlyticsRemoteConfigListener, provider: Provider<Any?>) {
            listener.onRolloutsStateChanged(provider.get())
        }
    }
}

// Stand-in for Firebase Crashlytics (a closed service, not served here): told the remote config's rollouts.
package com.google.firebase.crashlytics.internal

interface CrashlyticsRemoteConfigListener {
    fun onRolloutsStateChanged(rollouts: Any?)
}

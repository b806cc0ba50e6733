// Stand-in for the firebase_auth Flutter plugin's Android side (its Android code is not served): the signed-in user's getIdToken.
package io.flutter.plugins.firebase.auth

/** The auth plugin's calls on the signed-in user. */
class FlutterFirebaseAuthUser {
    companion object {
        /** getIdToken(forceRefresh): no user signs in here, so the call fails. */
        @JvmStatic
        fun F(app: GeneratedAndroidFirebaseAuth.AuthPigeonFirebaseApp, result: GeneratedAndroidFirebaseAuth.Result<Any?>, forceRefresh: Boolean) {
            result.error(IllegalStateException("No user is signed in to ${app.appName}"))
        }
    }
}

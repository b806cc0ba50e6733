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

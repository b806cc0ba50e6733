// Stand-in for the sign-in SDK's login client (a closed service, not served here): its login request.
package com.facebook.login

/** The login client; [Request] is one login request. */
class LoginClient {
    /** A login request: the app id and the permissions asked for. */
    class Request(
        @JvmField val applicationId: String,
        @JvmField val permissions: Set<String>,
    )
}

// Stand-in for the firebase_auth Flutter plugin's Android side (its Android code is not served): its Pigeon messages
// with the Dart side, under the short names the files call.
package io.flutter.plugins.firebase.auth

/** The auth plugin's messages with the Dart side. */
class GeneratedAndroidFirebaseAuth {
    /** The Firebase app a call is for. */
    class AuthPigeonFirebaseApp(@JvmField val appName: String)

    /** Where a call's answer goes. */
    interface Result<T> {
        fun success(result: T)

        fun error(error: Throwable)
    }

    /** Makes the auth plugin's interfaces; [a] answers the Dart side's call. */
    interface GenerateInterfaces {
        fun generateInterfaces(app: Any?)

        companion object {
            @JvmStatic
            fun a(api: GenerateInterfaces, message: Any?, reply: io.flutter.plugin.common.c_2<Any?>) {
                val args = message as List<*>
                reply.a(try {
                    api.generateInterfaces(args[0])
                    listOf(null)
                } catch (e: Throwable) {
                    listOf(e.javaClass.simpleName, e.toString(), null)
                })
            }
        }
    }

    /** Finishes a multi-factor sign-in; [f] answers the Dart side's call. */
    interface MultiFactoResolverHostApi {
        fun resolveSignIn(resolverId: String, assertion: Any?, totpAssertionId: String?, result: Result<Any?>)

        companion object {
            @JvmStatic
            fun f(api: MultiFactoResolverHostApi, message: Any?, reply: io.flutter.plugin.common.c_2<Any?>) {
                val args = message as List<*>
                api.resolveSignIn(args[0] as String, args[1], args[2] as String?, object : Result<Any?> {
                    override fun success(result: Any?) {
                        reply.a(listOf(result))
                    }

                    override fun error(error: Throwable) {
                        reply.a(listOf(error.javaClass.simpleName, error.toString(), null))
                    }
                })
            }
        }
    }
}

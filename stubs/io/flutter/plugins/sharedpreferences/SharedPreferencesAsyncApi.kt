// Stand-in for the shared_preferences Flutter plugin's Android part (a plugin whose Android code isn't
// served): its asynchronous API's message codec, the engine stand-in's JSON codec.
package io.flutter.plugins.sharedpreferences

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.l_2

interface SharedPreferencesAsyncApi {
    companion object {
        /** The codec the API's channels use. */
        fun h(): MessageCodec<Any?> = l_2.a_3
    }
}

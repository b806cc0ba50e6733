package com.jallelor.sdk.core.session

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.NetworkException
import com.jallelor.sdk.api.exception.SessionCannotBeStartedTwiceException
import com.jallelor.sdk.core.context.SdkContext
import com.jallelor.sdk.core.service.ServiceRegistry
import com.jallelor.sdk.core.session2.LivenessSession
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Makes sessions. */
internal class SessionFactory {
    object Creator {
        /**
         * Routines picked by keyA + keyB: 0 makes a session from args sdkContext, options, baseUrl,
         * token. Throws SessionCannotBeStartedTwiceException while another session runs, and
         * NetworkException for a base URL that is no http(s) or ws(s) URL.
         */
        fun dispatch(args: Array<Any>, keyA: Int, keyB: Int, salt: Int): Any? = when (keyA + keyB) {
            0 -> create(args[0] as SdkContext, args[1] as JalleLor.Options, args[2] as String, args[3] as String)
            else -> throw IllegalArgumentException("no routine " + (keyA + keyB))
        }

        private fun create(sdkContext: SdkContext, options: JalleLor.Options, baseUrl: String, token: String): JalleLor.Session {
            val running = ServiceRegistry.current
            if (running != null && !running.state.value.isFinal) {
                throw SessionCannotBeStartedTwiceException(sdkContext.context)
            }
            baseUrl.replaceFirst(Regex("^ws", RegexOption.IGNORE_CASE), "http").toHttpUrlOrNull()
                ?: throw NetworkException(sdkContext.context, "Invalid base url: $baseUrl")
            return LivenessSession(sdkContext, options, baseUrl, token)
        }
    }
}

package com.jallelor.sdk.core.session2

import com.jallelor.sdk.api.exception.JalleLorException

/** The session's events, picked by keyA + keyB: 6 ends the session in args[0] with the error args[1]. */
internal object SessionEvents {
    fun emitError(args: Array<Any>, keyA: Int, keyB: Int, salt: Int): Any? = when (keyA + keyB) {
        6 -> (args[0] as LivenessSession).fail(args[1] as JalleLorException)
        else -> throw IllegalArgumentException("no routine " + (keyA + keyB))
    }
}

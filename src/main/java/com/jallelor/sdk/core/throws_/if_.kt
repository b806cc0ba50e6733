package com.jallelor.sdk.core.throws_

import deferred.DeferredAction

/** Work the face-capture SDK posts for later; [a] runs it once. */
class if_(pending: Runnable?) : DeferredAction(pending) {
    companion object {
        @JvmStatic
        fun a(target: if_) = target.runOnce()
    }
}

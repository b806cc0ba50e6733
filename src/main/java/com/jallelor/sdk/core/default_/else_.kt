package com.jallelor.sdk.core.default_

import deferred.DeferredAction

/** Work the face-capture SDK posts for later; [x] runs it once. */
class else_(pending: Runnable?) : DeferredAction(pending) {
    companion object {
        @JvmStatic
        fun x(target: else_) = target.runOnce()
    }
}

package com.jallelor.sdk.core.char_

import deferred.DeferredAction

/** Work the face-capture SDK posts for later; [d] runs it once. */
class do_(pending: Runnable?) : DeferredAction(pending) {
    companion object {
        @JvmStatic
        fun d(target: do_) = target.runOnce()
    }
}

package com.jallelor.sdk.core.default_

/** Work the face-capture SDK posts for later: [x] runs it once. */
class else_(@JvmField var pending: Runnable?) {
    companion object {
        @JvmStatic
        fun x(target: else_) {
            val task = target.pending
            target.pending = null
            task?.run()
        }
    }
}

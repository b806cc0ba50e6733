package com.jallelor.sdk.core.char_

/** Work the face-capture SDK posts for later: [d] runs it once. */
class do_(@JvmField var pending: Runnable?) {
    companion object {
        @JvmStatic
        fun d(target: do_) {
            val task = target.pending
            target.pending = null
            task?.run()
        }
    }
}

package com.jallelor.sdk.core.throws_

/** Work the face-capture SDK posts for later: [a] runs it once. */
class if_(@JvmField var pending: Runnable?) {
    companion object {
        @JvmStatic
        fun a(target: if_) {
            val task = target.pending
            target.pending = null
            task?.run()
        }
    }
}

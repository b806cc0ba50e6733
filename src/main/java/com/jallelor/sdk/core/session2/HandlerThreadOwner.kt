package com.jallelor.sdk.core.session2

import android.os.Handler
import android.os.HandlerThread

/** Owns a background handler thread. */
class HandlerThreadOwner {
    companion object {
        /** Ends the thread: drops what [handler] still has queued, then quits [thread] once it is idle. */
        @JvmStatic
        fun runOnHandlerThread(owner: HandlerThreadOwner, handler: Handler, thread: HandlerThread) {
            handler.removeCallbacksAndMessages(null)
            thread.quitSafely()
        }
    }
}

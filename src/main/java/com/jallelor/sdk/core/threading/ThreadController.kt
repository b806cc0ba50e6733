package com.jallelor.sdk.core.threading

import android.os.HandlerThread

/** Owns the SDK's worker thread and the error that stopped it. */
class ThreadController {
    @JvmField
    var thread: HandlerThread? = null

    @JvmField
    var error: Exception? = null

    companion object {
        @JvmStatic
        fun handleException(controller: ThreadController, exception: Exception) {
            controller.error = exception
        }

        /** Takes [thread] as the worker thread, quitting the one it replaces. */
        @JvmStatic
        fun handleThread(controller: ThreadController, thread: HandlerThread) {
            controller.thread?.takeIf { it !== thread }?.quitSafely()
            controller.thread = thread
        }
    }
}

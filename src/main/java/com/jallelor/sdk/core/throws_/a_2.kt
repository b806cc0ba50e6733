package com.jallelor.sdk.core.throws_

/**
 * Runs one of several deferred tasks, chosen by taskId, on the captured arguments; the same class
 * as com.jallelor.sdk.core.session2.SwitchTaskRunnable (issue M8), which carries the task bodies.
 */
class a_2(val target: Any?, val firstArg: Any?, val secondArg: Any?, val taskId: Int) : Runnable {
    override fun run() {
    }
}

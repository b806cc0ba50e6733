package io.intercom.android.sdk

/** The messenger SDK's client: the work it posted to run on the main thread. */
class Intercom {
    @JvmField
    var pending: Runnable? = null

    companion object {
        /** Runs the posted work once. */
        @JvmStatic
        fun a(intercom: Intercom) {
            val task = intercom.pending
            intercom.pending = null
            task?.run()
        }
    }
}

package androidx.work

/** WorkManager's logger under its short name: [d] is the logger, [a] a debug line. */
class s_2 private constructor() {
    fun a(tag: String, message: String) {
        Logger.get().debug(tag, message)
    }

    companion object {
        private val instance = s_2()

        @JvmStatic
        fun d(): s_2 = instance
    }
}

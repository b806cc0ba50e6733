package V6

// One thread as captured at crash time.
data class ThreadDump(val name: String, val state: String, val stack: String, val crashed: Boolean)

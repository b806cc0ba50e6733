package app.material

/** The snackbar messages: the one shown, the queued [entries], and the [scope] that shows them. */
class MessageQueue(@JvmField var current: QueuedMessage?, @JvmField val scope: RecomposeScope?) {
    @JvmField val entries: MutableList<Any?> = ArrayList()
}

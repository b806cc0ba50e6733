package input

/** A text input session's handle: [release] ends [session]. */
abstract class SessionHandle {
    @JvmField var session: Any? = null

    abstract fun release(session: Any)
}

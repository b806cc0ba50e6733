package sessions

/** A session-tracking step. */
interface SessionTask {
    fun execute()
}

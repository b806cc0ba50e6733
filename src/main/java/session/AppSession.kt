package session

import java.util.UUID

/** The SDK's session state: the anonymous id that identifies this installation. */
class AppSession {
    @Volatile
    private var id: UUID? = null

    val anonymousId: UUID?
        get() = id

    fun setAnonymousId(id: UUID?) {
        this.id = id
    }
}

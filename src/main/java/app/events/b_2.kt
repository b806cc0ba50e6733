package app.events

import java.io.Serializable

/** The access token and the application id that a set of app events belongs to (a key of [AppEventStore]). */
data class b_2(val accessTokenString: String?, val applicationId: String) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}

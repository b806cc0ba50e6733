package upload

import session.TrackingState

/** The RUM context of the current session: its id (EMPTY_ID before one starts) and tracking state. */
class SessionContext(@JvmField val id: String, @JvmField val trackingState: TrackingState) {
    companion object {
        const val EMPTY_ID = "00000000-0000-0000-0000-000000000000"
    }
}

package bridge

import androidx.media3.common.b_2
import model.StateSnapshot

/** Wraps a player: its state, its listeners, its audio attributes and its analytics collector. */
class PlayerWrapper(@JvmField val player: Player) {
    class Player(@JvmField val collector: Any?) {
        @JvmField
        var snapshot: StateSnapshot? = null

        @JvmField
        var attributes: b_2? = null

        @JvmField
        val listeners = ListenerSet()
    }

    /** The player's listeners; each gets every event with its id. */
    class ListenerSet {
        @JvmField
        val listeners = ArrayList<(Int, Any) -> Unit>()

        fun send(eventId: Int, event: Any) {
            for (listener in ArrayList(listeners)) {
                listener(eventId, event)
            }
        }
    }
}

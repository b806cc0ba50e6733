package platform

import java.util.concurrent.atomic.AtomicReference

/** Hosts a text input [service]. */
class TextInputHost(@JvmField val service: Service) {
    /** The input service: its [currentSession] and the [backend] that shows the input. */
    class Service(@JvmField val backend: Backend) {
        @JvmField val currentSession = AtomicReference<Any?>(null)
    }

    interface Backend {
        fun stopInput()
    }
}

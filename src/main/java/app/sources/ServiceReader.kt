package app.sources

import app.device2.ConnectionKind
import app.device2.Outcome

/** Reads a system service: the connection kind, or the event log. */
interface ServiceReader {
    fun connectionKind(): ConnectionKind

    fun readEvents(): Outcome
}

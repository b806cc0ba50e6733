package app.plugins.core

import app.device2.Outcome

/** Parses raw snapshot headers into their metadata. */
interface Bridge {
    fun parse(bytes: ByteArray): Outcome
}

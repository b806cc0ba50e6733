package media

import subtitle.CuesWithTiming

/** Receives each result a parser emits. */
fun interface ResultConsumer {
    fun accept(result: CuesWithTiming)
}

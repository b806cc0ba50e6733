package app.runtime

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/** Reads the job of a coroutine context. */
object ContextReader {
    @JvmStatic
    fun read(context: CoroutineContext): Job? = context[Job]
}

package app.text

import app.device2.Failure
import app.device2.Outcome
import app.device2.Success

object TextSource {
    /** The output of the [command] run as a process, or the failure to run it. */
    @JvmStatic
    fun read(command: List<String>): Outcome = try {
        val process = ProcessBuilder(command).redirectErrorStream(true).start()
        val text = process.inputStream.bufferedReader().use { it.readText() }
        process.waitFor()
        Success(text)
    } catch (e: Exception) {
        Failure(e)
    }
}

package subtitle

import media.ResultConsumer

/** Parses subtitle data into timed cues. */
interface SubtitleParser {
    fun parse(data: ByteArray, offset: Int, length: Int, outputOptions: OutputOptions, output: ResultConsumer)
}

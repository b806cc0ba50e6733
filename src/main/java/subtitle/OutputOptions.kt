package subtitle

/** Which of a subtitle's cues a parser emits. */
class OutputOptions

package styledtext

/** Text with its annotated ranges. */
class AnnotatedText(@JvmField val text: String, @JvmField val ranges: List<AnnotatedRange> = emptyList())

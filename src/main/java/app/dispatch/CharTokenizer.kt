package app.dispatch

/** Splits [text] into tokens at [delimiter]. */
class CharTokenizer(val text: String, val delimiter: Char)

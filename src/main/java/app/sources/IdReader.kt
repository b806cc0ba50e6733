package app.sources

/** Reads an identifier. */
interface IdReader {
    fun read(): String?
}

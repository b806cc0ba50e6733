package app.readers

import app.sources.IdReader

/** Kind 2: what the reader reads. */
class PropertyCall(private val reader: IdReader, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = reader.read()
}

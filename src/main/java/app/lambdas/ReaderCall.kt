package app.lambdas

import app.sources.IdReader

/** Kind 24: what the reader reads. */
class ReaderCall(private val reader: IdReader, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = reader.read()
}

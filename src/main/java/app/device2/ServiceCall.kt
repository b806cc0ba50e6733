package app.device2

import app.sources.ServiceReader

/** Kind 0: the source's connection kind. */
class ServiceCall(private val source: ServiceReader, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = source.connectionKind()
}

package app.lambdas

/** Kind 5 reads the id under a key of the captured map (`{"view": {"id": ...}}`). */
class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? = when (kind) {
        else -> ((captured as Map<*, *>)[key] as Map<*, *>?)?.get("id")
    }
}

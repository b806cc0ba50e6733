package app.lambdas

/** A semantics action (kind 1: runs [body] and reports it handled). */
class ActionLambda(@JvmField val body: () -> Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        body()
        return true
    }
}

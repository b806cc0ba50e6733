package modifiers

/** A draw block (kind 1: runs [body] with the draw scope). */
class DrawLambda(@JvmField val body: (Any?) -> Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = body(scope)
}

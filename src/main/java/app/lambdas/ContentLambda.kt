package app.lambdas

import insets.InsetValues
import kotlin.jvm.internal.Lambda

/** A composable content lambda: [content] composed with [padding] as its scope; [kind] names the call site. */
class ContentLambda(
    @JvmField val kind: Int,
    @JvmField val padding: InsetValues,
    @JvmField val content: Function3<Any?, Any?, Any?, Any?>
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = content.invoke(padding, composer, changed)
}

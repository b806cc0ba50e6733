package app.lambdas

import kotlin.jvm.internal.Lambda
import material.ContentProviders

/** A button's label: [text], in the content colour and text style in force; [kind] names the call site. */
class LabelContent(@JvmField val text: String, @JvmField val kind: Int) :
    Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val impl = composer as runtime.ComposerImpl
        impl.changed(text)
        impl.consume(ContentProviders.localContentColor)
        return Unit
    }
}

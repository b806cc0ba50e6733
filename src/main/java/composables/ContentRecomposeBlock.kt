package composables

import lambda.RestartableLambda
import ui.lazy.layout.LazyLayoutComposables

/** Runs the saveable state holder again with the content it was called with. */
class ContentRecomposeBlock(@JvmField val content: RestartableLambda, @JvmField val changed: Int, @JvmField val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        LazyLayoutComposables.saveableStateHolder(content, composer as runtime.Composer, G0.b_2.k(changed or 1))
        return Unit
    }
}

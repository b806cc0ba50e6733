package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.ui.platform.LocalView
import runtime.ComposerImpl
import runtime.Slots

/** AndroidView under its short name. */
object a_2 {
    /**
     * The view [factory] makes from the hosting view's context, made once and kept in the
     * composition; [update] runs on it at each composition.
     */
    @JvmStatic
    fun b(
        factory: Function1<Any?, Any?>?, modifier: S0.r_2?, onReset: Function1<Any?, Any?>?,
        onRelease: Function1<Any?, Any?>?, update: Function1<Any?, Any?>?, composer: G0.m_2, changed: Int
    ) {
        val impl = composer as ComposerImpl
        impl.startRestartGroup(0)
        var view = impl.rememberedValue()
        if (view === Slots.EMPTY) {
            val context: Context = (impl.consume(LocalView) as View).context
            view = factory!!.invoke(context)
            impl.updateRememberedValue(view)
        }
        update?.invoke(view)
        impl.endRestartGroup()
    }
}

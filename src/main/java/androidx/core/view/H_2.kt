package androidx.core.view

import android.view.View

/** The software keyboard's controller for a view, under the short name the files use; [b] is the view it serves. */
class H_2(view: View) {
    @JvmField
    var b: View? = view

    private val controller = SoftwareKeyboardControllerCompat(view)

    fun show() = controller.show()

    fun hide() = controller.hide()
}

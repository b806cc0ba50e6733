package S1

import android.view.Window

/** What a dialog's content view is parented to: it gives the dialog's [window]. */
interface v_2 {
    val window: Window
}

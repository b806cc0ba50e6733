package views

import android.view.View

/** Whether a view is one looked for. */
interface ViewMatcher {
    fun matches(view: View): Boolean
}

package app.view

import android.content.res.Resources

/** A screen part that shows an image over a placeholder, and is told when its list stops scrolling. */
interface FlowHolder {
    val imageCallback: ImageBinding?
    val resources: Resources

    fun onScrollIdle()
}

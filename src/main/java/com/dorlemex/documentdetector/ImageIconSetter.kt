/*
 * Sets the popup fragment's image view to the icon resource chosen from a boolean.
 */
package com.dorlemex.documentdetector

import com.dorlemex.documentdetector.util.getIconDrawableFromBoolean

internal class ImageIconSetter(
    private val fragment: CafUploadPopupDialogFragment,
) : (Boolean) -> Unit {
    override fun invoke(valid: Boolean) {
        fragment.binding!!.imageView.setImageResource(getIconDrawableFromBoolean(valid))
    }
}

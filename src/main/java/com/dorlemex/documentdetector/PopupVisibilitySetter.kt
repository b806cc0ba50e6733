/*
 * Shows or hides the fragment's popup container based on a boolean.
 */
package com.dorlemex.documentdetector

import com.dorlemex.documentdetector.util.getVisibilityFromBoolean

internal class PopupVisibilitySetter(
    private val fragment: CafUploadPopupDialogFragment,
) : (Boolean) -> Unit {
    override fun invoke(valid: Boolean) = fragment.binding!!.clPopUp.setVisibility(getVisibilityFromBoolean(valid))
}

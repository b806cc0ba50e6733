/*
 * Callable that shows or hides the fragment's OK button, converting the Boolean with
 * getVisibilityFromBoolean.
 */
package com.dorlemex.documentdetector

import com.dorlemex.documentdetector.util.getVisibilityFromBoolean

class OkPopUpVisibilityLambda(
    private val fragment: CafUploadPopupDialogFragment,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // The !! throws when the binding is null.
        fragment.binding!!.bOkPopUp.visibility = getVisibilityFromBoolean(value)
    }
}

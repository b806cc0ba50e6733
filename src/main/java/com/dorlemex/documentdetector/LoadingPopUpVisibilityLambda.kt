/*
 * Callable that shows or hides the fragment's pbLoadingPopUp view, converting the Boolean with
 * getVisibilityFromBoolean.
 */
package com.dorlemex.documentdetector

import com.dorlemex.documentdetector.util.getVisibilityFromBoolean

class LoadingPopUpVisibilityLambda(
    private val fragment: CafUploadPopupDialogFragment,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // The !! throws when the binding is null.
        fragment.binding!!.pbLoadingPopUp.visibility = getVisibilityFromBoolean(value)
    }
}

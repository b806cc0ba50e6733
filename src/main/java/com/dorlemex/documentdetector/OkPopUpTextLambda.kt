/*
 * Callable that sets the fragment's OK button label to the given text.
 */
package com.dorlemex.documentdetector

class OkPopUpTextLambda(
    private val fragment: CafUploadPopupDialogFragment,
) : (String) -> Unit {

    override fun invoke(okButtonPopUpMessage: String) {
        // The !! throws when the binding is null.
        fragment.binding!!.bOkPopUp.text = okButtonPopUpMessage
    }
}

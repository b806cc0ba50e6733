/*
 * Callable that sets the pop-up title text.
 */
package com.dorlemex.documentdetector

class TitlePopUpTextLambda(
    private val fragment: CafUploadPopupDialogFragment,
) : (String) -> Unit {

    override fun invoke(titlePopUpMessage: String) {
        fragment.binding!!.tvTittlePopUp.apply {
            // A customized title wins; the passed message is used only when uploadCustomization or
            // its title is null.
            val title = fragment.sdkParameter.uploadCustomization?.title ?: titlePopUpMessage
            text = title
        }
    }
}

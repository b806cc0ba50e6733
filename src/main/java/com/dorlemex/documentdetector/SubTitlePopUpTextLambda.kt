/*
 * Callable that sets the pop-up subtitle text.
 */
package com.dorlemex.documentdetector

class SubTitlePopUpTextLambda(
    private val fragment: CafUploadPopupDialogFragment,
) : (String) -> Unit {

    override fun invoke(subTitlePopUpMessage: String) {
        fragment.binding!!.tvSubTittlePopUp.apply {
            // A customized subtitle wins; the passed message is used only when uploadCustomization
            // or its subtitle is null.
            val subtitle = fragment.sdkParameter.uploadCustomization?.subtitle ?: subTitlePopUpMessage
            text = subtitle
        }
    }
}

/*
 * Host callbacks for step dialogs; the upload dialog requires them at attach.
 */
package com.dorlemex.documentdetector

internal interface DialogFragmentListener {
    fun onStepFinishRelease()
    fun onStepClosePopup()
}

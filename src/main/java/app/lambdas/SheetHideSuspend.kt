/*
 * Sets a modal sheet to Hidden when run as a coroutine body.
 */
package app.lambdas

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

/** Hides the sheet, as launched in a coroutine scope. */
class SheetHideSuspend(@JvmField val sheetState: ModalSheetState, @JvmField val completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Written at once, skipping confirmValueChange, so a later SheetHideCompletion sees the
        // sheet as not visible.
        sheetState.anchoredState.currentValue = ModalSheetValue.Hidden
        return Unit
    }
}

/*
 * Moves a modal sheet straight to Expanded when run as a coroutine body.
 */
package app.lambdas

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

/** Expands the sheet, as launched in a coroutine scope. */
class SheetExpandSuspend(@JvmField val sheetState: ModalSheetState, @JvmField val completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Set directly, with no animation and no confirmValueChange call, so nothing can veto it.
        sheetState.anchoredState.currentValue = ModalSheetValue.Expanded
        return Unit
    }
}

package app.material

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.lambdas.ModalSheetValue

/** Moves the sheet to its partly expanded position, as launched in a coroutine scope. */
class PartialExpandTask(@JvmField val sheet: BottomSheetController, @JvmField val completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.anchoredState.currentValue = ModalSheetValue.PartiallyExpanded
    }
}

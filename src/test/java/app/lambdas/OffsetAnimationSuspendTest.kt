package app.lambdas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The sheet's settle coroutine (a SuspendLambda subclass) run as a launched block. */
class OffsetAnimationSuspendTest {
    private val anchors = mapOf(ModalSheetValue.Hidden to 1000f, ModalSheetValue.PartiallyExpanded to 500f, ModalSheetValue.Expanded to 0f)

    @Suppress("UNCHECKED_CAST")
    private fun settle(state: ModalSheetState) = runBlocking {
        launch(block = OffsetAnimationSuspend(state, 0f, null) as suspend CoroutineScope.() -> Unit).join()
    }

    @Test
    fun settlesOnTheAnchorNearestTheOffset() {
        val state = ModalSheetState(AnchoredState(ModalSheetValue.Expanded, { true }, anchors))
        state.anchoredState.offset = 620f
        settle(state)
        assertEquals(ModalSheetValue.PartiallyExpanded, state.anchoredState.currentValue)
        assertEquals(500f, state.anchoredState.offset)
    }

    @Test
    fun refusedTargetSettlesBackOnTheCurrentValue() {
        val state = ModalSheetState(AnchoredState(ModalSheetValue.Expanded, { it != ModalSheetValue.Hidden }, anchors))
        state.anchoredState.offset = 900f
        settle(state)
        assertEquals(ModalSheetValue.Expanded, state.anchoredState.currentValue)
        assertEquals(0f, state.anchoredState.offset)
    }
}

package app.lambdas

/** After the hide (kind 0): calls [onHidden] once the sheet is no longer visible. */
class SheetHideCompletion(@JvmField val sheetState: ModalSheetState, @JvmField val onHidden: () -> Any?, @JvmField val kind: Int) :
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (!sheetState.isVisible) {
            onHidden()
        }
    }
}

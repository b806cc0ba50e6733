package app.lambdas

/** A modal bottom sheet's state. */
class ModalSheetState(@JvmField val anchoredState: AnchoredState) {
    val isVisible: Boolean
        get() = anchoredState.currentValue != ModalSheetValue.Hidden
}

package app.lambdas

/** A draggable's anchored state: [currentValue], and [confirmValueChange] that may veto a move. */
class AnchoredState(@JvmField var currentValue: ModalSheetValue, @JvmField val confirmValueChange: (ModalSheetValue) -> Boolean)

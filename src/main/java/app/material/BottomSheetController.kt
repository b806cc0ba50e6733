package app.material

/** A modal bottom sheet's state. */
typealias BottomSheetController = app.lambdas.ModalSheetState

package app.material

/** Where a bottom sheet rests. */
typealias SheetPosition = app.lambdas.ModalSheetValue

package app.lambdas

/** Where a modal bottom sheet rests. */
enum class ModalSheetValue { Hidden, Expanded, PartiallyExpanded }

package app.ui

/** A view model's state with its pending [action]. */
interface ViewModelState {
    val action: () -> Unit
}

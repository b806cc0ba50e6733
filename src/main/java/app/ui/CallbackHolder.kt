package app.ui

/** Holds an optional callback. */
interface CallbackHolder {
    val callback: (() -> Unit)?
}

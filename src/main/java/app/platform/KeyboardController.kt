package app.platform

/** Shows and hides the software keyboard. */
interface KeyboardController

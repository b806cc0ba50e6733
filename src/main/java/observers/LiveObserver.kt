package observers

import androidx.lifecycle.Observer

/** Observes a live value. */
interface LiveObserver : Observer<Any?>

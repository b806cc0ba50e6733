package androidx.lifecycle

/** A lifecycle event. */
typealias r_2 = Lifecycle.Event

package app.runtime

/** A float state's value cell. */
typealias FloatState = composition.ValueState

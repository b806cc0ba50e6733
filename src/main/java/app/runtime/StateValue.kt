package app.runtime

/** A state's value cell. */
typealias StateValue = composition.ValueState

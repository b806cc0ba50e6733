package app.layout

/** A derived state holding the list's nearest item range. */
typealias ComputedState = layoutstate.RangeState

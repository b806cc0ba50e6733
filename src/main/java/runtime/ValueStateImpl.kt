package runtime

/** The writable implementation of [ValueState]. */
typealias ValueStateImpl = state.MutableStateValue

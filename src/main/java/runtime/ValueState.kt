package runtime

/** A state holding one value (the state compose's mutableStateOf makes, `d_2.j`). */
typealias ValueState = state.MutableStateValue

package calls

/** Holds the call that a cancellation ends, while there is one. */
class CallHolder {
    @JvmField
    var target: CallTarget? = null
}

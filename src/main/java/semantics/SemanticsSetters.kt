package semantics

object SemanticsSetters {
    /** Sets [label] as the receiver's content description. */
    @JvmStatic
    fun applyLabel(label: String, receiver: SemanticsReceiver) {
        SemanticsKeys.contentDescription.setValue(receiver, listOf(label))
    }
}

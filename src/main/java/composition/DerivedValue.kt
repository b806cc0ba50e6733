package composition

/** A value computed from other states; [value] computes it now. */
class DerivedValue(private val calculation: () -> Any?) {
    val value: Any?
        get() = calculation()
}

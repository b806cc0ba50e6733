package composition

/** The composer's markers. */
object ComposerConstants {
    /** What a slot holds before anything was remembered in it. */
    @JvmField
    val empty: Any = runtime.Slots.EMPTY
}

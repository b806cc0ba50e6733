package runtime

object Slots {
    // What a slot holds before anything was remembered in it.
    @JvmField
    val EMPTY: Any = Any()
}

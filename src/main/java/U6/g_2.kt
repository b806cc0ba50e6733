package U6

/** The URL schemes that links must not open. */
object g_2 {
    @JvmField
    val c: MutableSet<String> = HashSet()
}

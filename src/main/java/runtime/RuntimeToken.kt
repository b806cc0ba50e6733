package runtime

/** The snapshot mutation policies. */
object RuntimeToken {
    /** No two values are equal: every write notifies. */
    @JvmField
    val NEVER_EQUAL: G0.X0_2 = G0.X0_2 { _, _ -> false }

    /** Values are equal when equals says so. */
    @JvmField
    val STRUCTURAL: G0.X0_2 = G0.X0_2 { a, b -> a == b }
}

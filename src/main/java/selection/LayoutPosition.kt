package selection

/** A selection edge: its text direction, its offset and the token of the layout it is in. */
class LayoutPosition(
    @JvmField val direction: Int,
    @JvmField val offset: Int,
    @JvmField val token: Long,
)

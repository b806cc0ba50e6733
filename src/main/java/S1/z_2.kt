package S1

/** A popup's holder: its anchor ([d]) and the content size once measured. */
open class z_2 {
    @JvmField var anchor: Anchor? = null
    @JvmField var popupContentSize: Any? = null

    interface Anchor {
        /** True when the anchor is attached. */
        fun l(): Boolean
    }

    companion object {
        @JvmStatic
        fun d(holder: z_2): Anchor? = holder.anchor
    }
}

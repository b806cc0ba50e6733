package scrolling

/** Scrolling's defaults. */
object ScrollDefaults {
    /** The bring-into-view spec: no space left before the item. */
    @JvmField
    val config = ScrollSpec(0f)
}

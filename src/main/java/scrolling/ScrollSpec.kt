package scrolling

/** How far a bring-into-view scroll goes: the part of the viewport it leaves free before the item. */
class ScrollSpec(@JvmField val leadingSpace: Float)

package app.measure

/** Places a layout's children. */
interface PlacementAction {
    fun place()
}

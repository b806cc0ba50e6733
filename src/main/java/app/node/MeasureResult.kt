package app.node

/** A measure result that places the children. */
interface MeasureResult {
    fun placeChildren()
}

package popup

/** Works out where a popup goes (packed x and y) from its anchor bounds and own size. */
interface PositionProvider {
    fun position(anchorX: Int, anchorY: Int, width: Int, height: Int): Long
}

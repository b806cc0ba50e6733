package popup

/** A popup window's layout, placed by its position provider. */
interface PopupLayout {
    fun setPositionProvider(provider: PositionProvider)

    fun refresh()
}

package popup

/** What an effect hands back to be disposed; [kind] tells which effect. */
class PopupDisposable(@JvmField val kind: Int) {
    fun dispose() {}
}

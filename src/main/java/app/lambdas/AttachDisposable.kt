package app.lambdas

/** Undoes an effect when disposed; kind 0 removes a ViewAttachListener from its view. */
class AttachDisposable(@JvmField val target: Any?, @JvmField val kind: Int) {
    fun dispose() {
        if (kind == 0) {
            val listener = target as ViewAttachListener
            listener.view.removeOnAttachStateChangeListener(listener)
        }
    }
}

package saveable

/** Keeps the saveable state of the content run under each key ([provide]). */
interface SaveableHolder {
    fun provide(key: Any?, content: Function2<*, *, *>, composer: runtime.Composer, changed: Int)
}

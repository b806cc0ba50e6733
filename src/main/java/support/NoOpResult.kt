package support

/** A disposable effect's result that has nothing to undo; [kind] names the effect. */
class NoOpResult(@JvmField val kind: Int) : runtime.Effects.Disposable {
    override fun dispose() {}
}

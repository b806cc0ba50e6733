package composition

/** The composer: its change writer and the reader of the slot table it composes from. */
class ComposerEngine(@JvmField val changeListWriter: ChangeListWriter, @JvmField var slotReader: SlotReader) : runtime.ComposerImpl() {
    @JvmField var nodeCountOverrides: IntArray? = null
    @JvmField var providerUpdates: Any? = null
    @JvmField var groupsRun = 0

    companion object {
        /** Runs the current group of the reader into the change list. */
        @JvmStatic
        fun runGroup(composer: ComposerEngine, content: Any?, parameter: Any?) {
            composer.groupsRun++
            composer.changeListWriter.changeList.operations.add(composer.slotReader)
        }
    }
}

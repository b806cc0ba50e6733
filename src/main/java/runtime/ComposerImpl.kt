package runtime

import composition.ChangeListWriter
import composition.SlotReader

// Keeps remembered values and compared arguments in slots, in call order.
class ComposerImpl() : Composer {
    /** The writer of the change list this composer records into. */
    lateinit var changeListWriter: ChangeListWriter

    /** The reader of the slot table it composes from. */
    lateinit var slotReader: SlotReader

    @JvmField var nodeCountOverrides: IntArray? = null
    @JvmField var providerUpdates: Any? = null
    @JvmField var groupsRun = 0

    constructor(changeListWriter: ChangeListWriter, slotReader: SlotReader) : this() {
        this.changeListWriter = changeListWriter
        this.slotReader = slotReader
    }

    companion object {
        /** Runs the current group of the reader into the change list. */
        @JvmStatic
        fun runGroup(composer: ComposerImpl, content: Any?, parameter: Any?) {
            composer.groupsRun++
            composer.changeListWriter.changeList.operations.add(composer.slotReader)
        }

        private val CURRENT = ThreadLocal<ComposerImpl>()

        /** The composer whose [composing] runs on this thread. */
        @JvmStatic
        fun current(): ComposerImpl = CURRENT.get() ?: throw IllegalStateException("Not in a composition")
    }

    private val slots = ArrayList<Any?>()
    private var cursor = 0
    private val scopes = ArrayList<RestartScope>()
    private var inserting = true

    private fun nextSlot(value: Any?): Boolean {
        if (cursor < slots.size) {
            val old = slots[cursor]
            slots[cursor++] = value
            return old != value
        }
        slots.add(value)
        cursor++
        return true
    }

    fun changed(value: Any?): Boolean = nextSlot(value)

    fun changedInt(value: Int): Boolean = nextSlot(value)

    fun changedBoolean(value: Boolean): Boolean = nextSlot(value)

    fun changedInstance(value: Any?): Boolean {
        if (cursor < slots.size) {
            val old = slots[cursor]
            slots[cursor++] = value
            return old !== value
        }
        slots.add(value)
        cursor++
        return true
    }

    fun rememberedValue(): Any? = if (cursor < slots.size) slots[cursor++] else Slots.EMPTY.also { slots.add(it); cursor++ }

    fun updateRememberedValue(value: Any?) {
        slots[cursor - 1] = value
    }

    fun startRestartGroup(key: Int) {
        scopes.add(RestartScope())
    }

    fun endRestartGroup(): RestartScope? = if (scopes.isEmpty()) null else scopes.removeAt(scopes.size - 1)

    fun shouldExecute(parametersChanged: Int, flags: Boolean): Boolean = flags || parametersChanged != 0

    fun startDefaults() {}

    fun endDefaults() {
        inserting = false
    }

    fun defaultsInvalid(): Boolean = inserting

    fun skipToGroupEnd() {}

    /** This composer keeps no invalidations, so it never skips a group: every group runs. */
    fun isSkipping(): Boolean = false

    private val provided = HashMap<Any, ArrayList<Any?>>()

    /** The value provided for [local] where it is read, else its default. */
    fun consume(local: Any): Any? {
        val values = provided[local]
        return if (!values.isNullOrEmpty()) values.last() else (local as? ValueLocal)?.defaultValue
    }

    fun startProviding(local: Any, value: Any?) {
        provided.getOrPut(local) { ArrayList() }.add(value)
    }

    fun endProviding(local: Any) {
        provided[local]?.let { it.removeAt(it.size - 1) }
    }

    /** Runs [content] as this composition's pass from the top: its slots are read again in order. */
    fun <T> composing(content: () -> T): T {
        val previous = CURRENT.get()
        cursor = 0
        CURRENT.set(this)
        try {
            return content()
        } finally {
            CURRENT.set(previous)
        }
    }
}

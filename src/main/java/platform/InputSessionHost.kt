package platform

import textinput.InputConnector

/** The input sessions that [connector] started, kept under [lock] until [disposed]. */
class InputSessionHost(@JvmField val connector: InputConnector, @JvmField val callback: Any?) {
    @JvmField val lock = Any()
    @JvmField var disposed = false
    @JvmField val sessions = Sessions()

    /** A growable array: [content] holds the first [size] sessions' references. */
    class Sessions {
        @JvmField var content: Array<Any?> = arrayOfNulls(4)
        @JvmField var size = 0

        fun add(item: Any?) {
            if (size == content.size) content = content.copyOf(size * 2)
            content[size++] = item
        }

        fun clear() {
            content.fill(null, 0, size)
            size = 0
        }
    }
}

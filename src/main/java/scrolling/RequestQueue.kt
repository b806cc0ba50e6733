package scrolling

/** The pending bring-into-view requests. */
class RequestQueue {
    @JvmField val vector = RequestVector()

    /** Takes [request] out of the queue, when it is there. */
    fun removeRequest(request: ScrollRequest) {
        for (i in 0 until vector.size) {
            if (vector.content[i] === request) {
                vector.removeAt(i)
                return
            }
        }
    }
}

package scrolling

/** The pending bring-into-view requests. */
class RequestQueue {
    @JvmField val vector = RequestVector()
}

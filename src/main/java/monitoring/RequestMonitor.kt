package monitoring

import requests.RequestHandle
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the handles of the requests being watched. */
class RequestMonitor {
    @JvmField
    val listeners: MutableList<RequestHandle> = CopyOnWriteArrayList()
}

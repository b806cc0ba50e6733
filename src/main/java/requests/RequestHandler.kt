package requests

import queue.RequestQueue

/** Handles the requests of its [queue] with [options]. */
class RequestHandler(@JvmField val queue: RequestQueue, @JvmField val options: HandlerOptions)

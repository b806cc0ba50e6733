package Q6

/** Writes one element through the current batch ([b]); every event.upload.BatchWriter is one. */
interface a_2 {
    fun b(writer: b_2, element: Any, eventType: c_2): Boolean
}

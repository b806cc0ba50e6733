package r5

import java.io.File

/** Writes data to a file; true when it was written. */
interface b_2 {
    fun h(data: Any, file: File, options: h_2): Boolean
}

package fileio

import java.io.File

/** Reads and writes files. */
interface FileWriter2 {
    /** Writes [data] to [file], after its content when [append]; false when it could not. */
    fun writeData(file: File, data: ByteArray, append: Boolean): Boolean

    /** The content of [file]; empty when it could not be read. */
    fun readData(file: File): ByteArray
}

package h7

import java.io.File

// One check or read on a file, picked by kind.
class FileFilter private constructor(private val kind: Int) : (File) -> Any? {

    override fun invoke(file: File): Any? =
        when (kind) {
            0 -> file.canWrite()
            1 -> file.canRead()
            2 -> file.isDirectory
            3 -> file.exists()
            4 -> file.listFiles()
            // The file holds one number as text.
            else -> file.readText().trim().toLong()
        }

    companion object {
        @JvmField val CAN_WRITE = FileFilter(0)
        @JvmField val CAN_READ = FileFilter(1)
        @JvmField val IS_DIRECTORY = FileFilter(2)
        @JvmField val EXISTS = FileFilter(3)
        @JvmField val LIST_FILES = FileFilter(4)
        @JvmField val READ_LONG = FileFilter(5)
    }
}

package app.fileops

import java.io.File

/** A file operation picked by kind (12: move); it moves the file it is given to [target]. */
class MigrationContext(private val target: File, private val kind: Int) : (File) -> Any? {
    override fun invoke(file: File): Any? = file.renameTo(target)
}

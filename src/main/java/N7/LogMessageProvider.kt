package N7

import java.io.File

// The message logged for a file: kind 5 for a security exception, kinds 9 to 12 for the steps of a
// directory migration, else any other exception.
class LogMessageProvider(private val file: File, private val kind: Int) : () -> String {
    override fun invoke(): String =
        when (kind) {
            5 -> "Security exception was thrown for file " + file.path
            9 -> "There is no data to migrate: directory " + file.path + " doesn't exist"
            10 -> "Can't migrate data: " + file.path + " is not a directory"
            11 -> "Can't migrate data: the target directory for " + file.path + " can't be created"
            12 -> "Can't migrate data: " + file.path + " is not a directory"
            else -> "Unexpected exception was thrown for file " + file.path
        }
}

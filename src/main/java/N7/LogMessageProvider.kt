package N7

import java.io.File

// The message logged when an operation on the file fails: kind 5 for a security exception, else
// any other exception.
class LogMessageProvider(private val file: File, private val kind: Int) : () -> String {
    override fun invoke(): String =
        if (kind == 5) {
            "Security exception was thrown for file " + file.path
        } else {
            "Unexpected exception was thrown for file " + file.path
        }
}

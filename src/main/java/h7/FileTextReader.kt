package h7

import java.io.File
import java.nio.charset.Charset

// Reads a file in the charset: kind 1 reads its whole text, any other kind its lines.
class FileTextReader(private val kind: Int, private val charset: Charset) : (File) -> Any? {
    override fun invoke(file: File): Any? =
        if (kind == 1) file.readText(charset) else file.readLines(charset)
}

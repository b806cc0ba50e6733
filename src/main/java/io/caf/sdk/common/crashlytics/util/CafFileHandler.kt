package io.caf.sdk.common.crashlytics.util

import java.io.File

/** Text files on internal storage, by path. */
object CafFileHandler {
    fun exists(path: String): Boolean = File(path).isFile

    /** The file's text; throws if it cannot be read. */
    fun read(path: String): String = File(path).readText()

    /** Replaces the file's text, making its folder when missing. */
    fun write(path: String, content: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.writeText(content)
    }

    fun delete(path: String): Boolean = File(path).delete()
}

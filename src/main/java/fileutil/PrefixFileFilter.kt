package fileutil

import java.io.File
import java.io.FilenameFilter

/** Accepts the files whose name starts with the prefix. */
class PrefixFileFilter(private val prefix: String) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = name.startsWith(prefix)
}

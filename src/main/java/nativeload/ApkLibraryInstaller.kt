package nativeload

import android.content.Context
import app.adapters.MultiStateHolder
import app.adapters.ZipEntryRef
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.regex.Pattern
import java.util.zip.ZipFile

/** Finds a native library inside the app's APKs, from which the loader extracts it. */
class ApkLibraryInstaller {
    companion object {
        private const val MAX_TRIES = 5

        /** The base APK and its splits. */
        private fun sourceDirectories(context: Context): List<String> {
            val appInfo = context.applicationInfo
            val dirs = ArrayList<String>()
            appInfo.splitSourceDirs?.let { dirs.addAll(it) }
            appInfo.sourceDir?.let { dirs.add(it) }
            return dirs
        }

        /**
         * The entry lib/<abi>/<name> of the first APK that holds one, for the ABIs in order, with its
         * zip left open; null when none does. Opening an APK is tried up to five times.
         */
        @JvmStatic
        fun findApkLibrary(context: Context, abis: Array<String>, mappedLibraryName: String, instance: MultiStateHolder): ZipEntryRef? {
            for (sourceDir in sourceDirectories(context)) {
                var zipFile: ZipFile? = null
                var tries = 0
                while (tries++ < MAX_TRIES) {
                    try {
                        zipFile = ZipFile(File(sourceDir), ZipFile.OPEN_READ)
                        break
                    } catch (e: IOException) {
                        // tried again
                    }
                }
                if (zipFile == null) {
                    continue
                }
                for (abi in abis) {
                    val nameInApk = "lib" + File.separatorChar + abi + File.separatorChar + mappedLibraryName
                    instance.logNativeLoad("Looking for %s in APK %s...", nameInApk, sourceDir)
                    val entry = zipFile.getEntry(nameInApk)
                    if (entry != null) {
                        return ZipEntryRef(zipFile, entry)
                    }
                }
                closeSilently(zipFile)
            }
            return null
        }

        /** The ABIs whose folder in the APKs holds the library. */
        @JvmStatic
        @Throws(IOException::class)
        fun listSupportedLibraries(context: Context, mappedLibraryName: String): Array<String> {
            val pattern = Pattern.compile("lib" + File.separatorChar + "([^\\/]*?)" + File.separatorChar + mappedLibraryName)
            val abis = LinkedHashSet<String>()
            for (sourceDir in sourceDirectories(context)) {
                ZipFile(File(sourceDir), ZipFile.OPEN_READ).use { zip ->
                    val entries = zip.entries()
                    while (entries.hasMoreElements()) {
                        val matcher = pattern.matcher(entries.nextElement().name)
                        if (matcher.matches()) {
                            abis.add(matcher.group(1)!!)
                        }
                    }
                }
            }
            return abis.toTypedArray()
        }

        @JvmStatic
        fun closeSilently(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                // nothing to do
            }
        }
    }
}

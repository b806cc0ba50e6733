package nativeload

/** Loads native libraries through the system loader and names their files. */
class SystemLibraryLoader(private val kind: Int) {
    companion object {
        /** The file name of a library: "seon" gives "libseon.so"; a name already in that form is kept. */
        @JvmStatic
        fun mapLibraryName(libraryName: String): String {
            if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) {
                return libraryName
            }
            return System.mapLibraryName(libraryName)
        }
    }
}

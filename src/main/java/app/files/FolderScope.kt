package app.files

import java.io.File

/** Files kept in [folder]. */
class FolderScope(@JvmField val folder: File)

package app.adapters

import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/** An entry found in an open zip file (the APK); the caller closes the zip. */
class ZipEntryRef(@JvmField val zipFile: ZipFile?, @JvmField val entry: ZipEntry)

package app.fingerprint

import android.content.ContentResolver

/** Reads one settings table (kind 2: global, 3: secure) through [contentResolver]. */
class SettingsReader(@JvmField val contentResolver: ContentResolver, @JvmField val kind: Int)

package app.device2

import android.content.ContentResolver

/** Gives the content resolver that settings are read through. */
interface ContentResolverSource {
    val resolver: ContentResolver?
}

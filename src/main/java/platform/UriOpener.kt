package platform

import android.content.Context

/** Opens links from [context]. */
class UriOpener(@JvmField val context: Context)

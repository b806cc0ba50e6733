package platform

import android.content.ComponentCallbacks2

/** Callbacks of memory trims, registered while a composition uses them. */
interface MemoryCallbacks : ComponentCallbacks2

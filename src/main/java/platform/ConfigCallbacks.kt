package platform

import android.content.ComponentCallbacks

/** Callbacks of configuration changes, registered while a composition uses them. */
interface ConfigCallbacks : ComponentCallbacks

package io.caf.sdk.documentdetector.internationalflow.preview

import h.u_2

internal class BackPressedCallback : u_2(true) {
    /**
     * Left empty, so a back press routed here does nothing.
     */
    override fun handleOnBackPressed() { }
}

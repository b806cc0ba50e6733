/*
 * A back-press handler that is always enabled and does nothing.
 */
package io.caf.sdk.documentdetector.internationalflow.preview

import androidx.activity.OnBackPressedCallback

internal class BackPressedCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() { }
}

/*
 * Writes the accessibility manager's on/off changes into a ValueState, and gives the
 * enabled-services check that ServicesStateListener writes into its own state.
 */
package platform

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager

import composition.ValueState

/** Keeps in [enabledState] whether accessibility is on, with optional touch and services listeners. */
class AccessibilityStateListener(
    @JvmField val enabledState: ValueState,
    @JvmField val touchListener: TouchExplorationListener?,
    @JvmField val servicesListener: ServicesStateListener?
) : AccessibilityManager.AccessibilityStateChangeListener {
    override fun onAccessibilityStateChanged(enabled: Boolean) {
        enabledState.setValue(enabled)
    }

    companion object {
        /**
         * True when the enabled-service list, asked with FEEDBACK_ALL_MASK so no feedback type is
         * filtered out, is non-empty.
         */
        @JvmStatic
        fun hasEnabledServices(manager: AccessibilityManager): Boolean =
            manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK).isNotEmpty()
    }
}

package platform

import android.view.accessibility.AccessibilityManager

import composition.ValueState

/** Keeps in [enabledState] whether any accessibility service is enabled. */
class ServicesStateListener(@JvmField val enabledState: ValueState) : AccessibilityManager.AccessibilityServicesStateChangeListener {
    override fun onAccessibilityServicesStateChanged(manager: AccessibilityManager) {
        enabledState.setValue(AccessibilityStateListener.hasEnabledServices(manager))
    }
}

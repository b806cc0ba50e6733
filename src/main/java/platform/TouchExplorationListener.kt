package platform

import android.view.accessibility.AccessibilityManager

import composition.ValueState

/** Keeps in [enabledState] whether touch exploration is on. */
class TouchExplorationListener(@JvmField val enabledState: ValueState) : AccessibilityManager.TouchExplorationStateChangeListener {
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        enabledState.setValue(enabled)
    }
}

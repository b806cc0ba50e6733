/*
 * Wraps the AccessibilityManager calls, present from API 33 on, that add and remove a
 * ServicesStateListener for enabled-service changes.
 */
package platform

import android.view.accessibility.AccessibilityManager

object Api33Accessibility {
    @JvmStatic
    fun addServicesStateListener(manager: AccessibilityManager, listener: ServicesStateListener) {
        manager.addAccessibilityServicesStateChangeListener(listener)
    }

    @JvmStatic
    fun removeServicesStateListener(manager: AccessibilityManager, listener: ServicesStateListener) {
        manager.removeAccessibilityServicesStateChangeListener(listener)
    }
}

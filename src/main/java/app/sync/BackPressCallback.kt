/*
 * Routes a system back press to one of several targets, chosen by an integer kind fixed at
 * construction. Each constructor stores the target and kind and sets the callback's initial
 * enabled state, and handleOnBackPressed casts the target back to the type its kind expects. A
 * target that does not match its kind fails with a ClassCastException only when back is pressed.
 */
package app.sync

import androidx.activity.OnBackPressedCallback
import app.navigation.BackStackController
import app.sources.BackNavigator
import com.clevertap.android.sdk.InAppNotificationActivity
import com.clevertap.android.sdk.q

class BackPressCallback : OnBackPressedCallback {
    val target: Any
    val kind: Int

    constructor(target: Any, kind: Int) : super(true) {
        this.target = target
        this.kind = kind
    }

    /**
     * Starts disabled, so it gets no back presses until something enables it.
     */
    constructor(controller: BackStackController) : super(false) {
        this.target = controller
        this.kind = 2
    }

    constructor(function: (OnBackPressedCallback) -> Unit, enabled: Boolean) : super(enabled) {
        this.target = function
        this.kind = 3
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val activity = target as InAppNotificationActivity
                activity.finish()
                activity.q(null, true)
            }

            1 -> {
                (target as BackNavigator).navigateBack()
            }

            2 -> {
                (target as BackStackController).popBack()
            }

            else -> {
                (target as (OnBackPressedCallback) -> Unit).invoke(this)
            }
        }
    }
}

package compat

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher

/** An activity whose back presses reach its dispatcher through the platform's back-invoked dispatcher. */
open class BackInvokerHost : ComponentActivity() {
    companion object {
        @JvmStatic
        fun `_access$addObserverForBackInvoker`(host: BackInvokerHost, dispatcher: OnBackPressedDispatcher) {
            if (Build.VERSION.SDK_INT >= 33) {
                dispatcher.setOnBackInvokedDispatcher(host.onBackInvokedDispatcher)
            }
        }
    }
}

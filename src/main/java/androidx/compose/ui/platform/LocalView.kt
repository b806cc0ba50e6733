package androidx.compose.ui.platform

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The composition local of the view that hosts the composition. */
object LocalView {
    val current: View
        @Composable get() = currentComposer.consume(this) as View
}

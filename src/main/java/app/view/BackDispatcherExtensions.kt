package app.view

import androidx.activity.OnBackPressedDispatcher

// OnBackPressedDispatcher's member under the short name the back callbacks call.
internal fun OnBackPressedDispatcher.e() = onBackPressed()

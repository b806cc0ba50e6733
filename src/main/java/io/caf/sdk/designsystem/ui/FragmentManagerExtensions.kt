package io.caf.sdk.designsystem.ui

import androidx.fragment.app.FragmentManager

/** FragmentManager.popBackStack under the short name the fragments call. */
internal fun FragmentManager.d0() = popBackStack()

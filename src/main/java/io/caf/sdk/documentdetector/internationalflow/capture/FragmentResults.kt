package io.caf.sdk.documentdetector.internationalflow.capture

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import io.caf.sdk.documentdetector.internationalflow.preview.CafPreviewFragment

/** Listens, for the owner's lifetime, to the preview screen's result. */
internal fun FragmentManager.p0(owner: LifecycleOwner, listener: FragmentResultListener) =
    setFragmentResultListener(CafPreviewFragment.CAF_PREVIEW_FRAGMENT_RESULT_KEY, owner, listener)

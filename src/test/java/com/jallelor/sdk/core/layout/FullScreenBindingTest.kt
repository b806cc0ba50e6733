package com.jallelor.sdk.core.layout

import android.view.LayoutInflater
import org.junit.Assert.assertSame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FullScreenBindingTest {
    @Test
    fun theCaptureScreenBindsItsViews() {
        val binding = FullScreenBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))

        assertSame(binding.root, binding.rootFrame)
        assertSame(binding.rendererView, binding.root.findViewById(com.jallelor.sdk.R.id.jallelor__rendererView))
        assertSame(binding.closeButton.parent, binding.headerContainer.getChildAt(0))
        assertEquals(binding.titleText.parent, binding.closeButton.parent)
    }
}

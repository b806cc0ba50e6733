package com.jallelor.sdk.core.session

import android.util.Size
import com.jallelor.sdk.core.dispatch.PreviewState

/** What the opened camera offers: its preview sizes and preview state. */
class SessionSettings {
    @Volatile
    var sizes: List<Size> = emptyList()
        private set

    @Volatile
    var previewState: PreviewState = PreviewState.STOPPED
        private set

    fun setSizes(sizes: List<Size>) {
        this.sizes = sizes
    }

    fun setPreviewState(state: PreviewState) {
        previewState = state
    }
}

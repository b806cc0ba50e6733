/*
 * Stores each emitted preview size on the session. When a preview controller exists, it then
 * passes that controller and the session's preview parameters to PreviewController.update.
 */
package com.jallelor.sdk.core.session2

import android.util.Size
import com.jallelor.sdk.core.preview.PreviewController
import kotlinx.coroutines.flow.FlowCollector

class SizeCollector(private val outer: LivenessSession) : FlowCollector<Size> {
    override suspend fun emit(value: Size) {
        LivenessSession.setPreviewSize(outer, value)

        val controller = LivenessSession.getPreviewController(outer)
        // With no controller, the size is only stored.
        if (controller != null) {
            PreviewController.update(
                arrayOf<Any>(controller, LivenessSession.getPreviewParams(outer)),
                -864335326,
                864335332,
                System.identityHashCode(controller)
            )
        }
    }
}

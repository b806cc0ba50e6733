/*
 * Holds a capture feedback message and status. Unless passed explicitly, the icon follows the
 * status, e.g. ERROR selects error_capture, and @JvmOverloads gives Java callers the defaults.
 */
package com.dorlemex.documentdetector

import com.dorlemex.documentdetector.controller.utils.Status

data class FeedbackState @JvmOverloads constructor(
    val statusMessage: String = "",
    val status: Status = Status.NORMAL,
    val feedbackIcon: Int = when (status) {
        Status.NORMAL -> R.drawable.center_image
        Status.ERROR -> R.drawable.error_capture
        Status.SUCCESS -> R.drawable.success_capture
    }
)

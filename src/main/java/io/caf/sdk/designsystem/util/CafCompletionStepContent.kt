/*
 * Maps each completion case to four Android resource ids (image, title, description, button text)
 * held as constructor values of a sealed class, so callers pick one object and resolve its ids
 * against their own resources.
 */
package io.caf.sdk.designsystem.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.caf.sdk.designsystem.R

/**
 * The default content of the completion screen: ContinueStep when another step follows,
 * FinishStep after the last one.
 */
sealed class CafCompletionStepContent(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val buttonText: Int,
) {
    object ContinueStep : CafCompletionStepContent(
        R.drawable.caf_completion_step,
        R.string.caf_completion_step_next_title,
        R.string.caf_completion_step_next_description,
        R.string.caf_completion_step_next_button_text,
    )

    /**
     * Reuses ContinueStep's drawable; only the three string ids differ.
     */
    object FinishStep : CafCompletionStepContent(
        R.drawable.caf_completion_step,
        R.string.caf_completion_step_finish_title,
        R.string.caf_completion_step_finish_description,
        R.string.caf_completion_step_finish_button_text,
    )
}

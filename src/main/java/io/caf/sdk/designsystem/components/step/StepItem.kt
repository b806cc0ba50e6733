/*
 * Holds one step's label, 1-based number and optional colors, plus a mutable state read at
 * binding.
 */
package io.caf.sdk.designsystem.components.step

data class StepItem(
    val id: Int,
    val text: String,
    val textColor: Int? = null,
    val primaryColor: Int? = null,
    val secondaryColor: Int? = null,
    var state: StepState = StepState.PENDING,
)

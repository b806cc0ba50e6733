/*
 * Steps start PENDING, and only the steps list view moves them to COMPLETED.
 */
package io.caf.sdk.designsystem.components.step

enum class StepState {
    PENDING,
    COMPLETED
}

/*
 * Filter choices, each paired with the name string it exposes as filterName.
 */
package io.caf.sdk.caffaceliveness.providers.jallelor.common.model

enum class CafJalleLorFilters(val filterName: String) {
    NATURAL("Natural"),
    LINE_DRAWING("LineDrawing")
}

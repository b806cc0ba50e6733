package app.lambdas

import composition.ValueState

/**
 * A draggable's anchored state: the value it rests at ([currentValueState]), its offset, the
 * [anchors] (position of each value), and [confirmValueChange] that may veto a move.
 */
class AnchoredState(
    currentValue: ModalSheetValue,
    @JvmField val confirmValueChange: (ModalSheetValue) -> Boolean,
    @JvmField val anchors: Map<ModalSheetValue, Float> = emptyMap()
) {
    @JvmField val currentValueState = ValueState(currentValue)
    @JvmField var offset = Float.NaN

    var currentValue: ModalSheetValue
        get() = currentValueState.value as ModalSheetValue
        set(value) = currentValueState.setValue(value)

    fun requireOffset(): Float {
        check(!offset.isNaN()) { "The offset was read before being initialized." }
        return offset
    }

    /** The anchor nearest to [offset]; with no anchors, [currentValue]. */
    fun computeTarget(offset: Float, velocity: Float, currentValue: Any?): Any? =
        anchors.minByOrNull { Math.abs(it.value - offset) }?.key ?: currentValue
}

package composition

/** An observable value cell of the composition runtime. */
class ValueState(@Volatile @JvmField var value: Any?) {
    fun setValue(newValue: Any?) {
        value = newValue
    }

    fun update(newValue: Float) {
        value = newValue
    }

    fun floatValue(): Float = (value as Number).toFloat()
}

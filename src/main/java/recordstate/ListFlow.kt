package recordstate

/** The current list, replaced by [update]. */
class ListFlow {
    @Volatile @JvmField var value: List<Any?> = emptyList()

    fun update(list: List<Any?>) {
        value = list
    }
}

package paging

/** The paging state seen by the UI: the load states with the pages. */
data class PagingSnapshot(val pages: List<Any?>, val loadStates: CombinedLoadStatus?) {
    companion object {
        /** A copy of [snapshot] whose load states are [source] and [mediator]. */
        @JvmStatic
        fun copyWith(snapshot: PagingSnapshot, previous: CombinedLoadStatus?, source: LoadStateSet, mediator: LoadStateSet?): PagingSnapshot =
            snapshot.copy(loadStates = CombinedLoadStatus(source, mediator))
    }
}

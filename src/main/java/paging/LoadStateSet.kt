package paging

/** The load states of the three directions. */
data class LoadStateSet(val refresh: LoadStatus, val prepend: LoadStatus, val append: LoadStatus) {
    companion object {
        @JvmField val IDLE = LoadStateSet(LoadStatus.NotLoading, LoadStatus.NotLoading, LoadStatus.NotLoading)

        /** A copy with the given states; [mask] bits 1, 2, 4 keep refresh, prepend, append. */
        @JvmStatic
        fun copyWith(set: LoadStateSet, refresh: LoadStatus?, prepend: LoadStatus?, append: LoadStatus?, mask: Int): LoadStateSet =
            LoadStateSet(
                if (mask and 1 != 0) set.refresh else refresh!!,
                if (mask and 2 != 0) set.prepend else prepend!!,
                if (mask and 4 != 0) set.append else append!!
            )
    }
}

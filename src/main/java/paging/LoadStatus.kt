package paging

/** One direction's load state. */
sealed class LoadStatus {
    object Loading : LoadStatus()
    object NotLoading : LoadStatus()
}

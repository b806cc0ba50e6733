package paging

/** Which load: a refresh, or a page before or after. */
enum class LoadKind { REFRESH, PREPEND, APPEND }

package lazy

// The first visible item of a lazy list and its scroll offset.
class LazyListState(var firstVisibleItemIndex: Int, var firstVisibleItemScrollOffset: Int)

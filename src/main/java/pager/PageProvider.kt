package pager

/** A pager's pages: the content and key of each, and how many there are. */
class PageProvider(
    @JvmField val pageContent: Function4<Any?, Any?, Any?, Any?, Any?>,
    @JvmField val pageKey: Function1<Any?, Any?>,
    @JvmField val pageCount: Int
)

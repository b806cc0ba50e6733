package loader

/** A loader of streams that hands each load on to [wrapped]. */
class StreamLoader(val wrapped: Loader, val kind: Int) : Loader

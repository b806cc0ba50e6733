package paging

/** The source's load states and, with a remote mediator, the mediator's. */
class CombinedLoadStatus(@JvmField val source: LoadStateSet, @JvmField val mediator: LoadStateSet?)

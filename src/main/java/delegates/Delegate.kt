package delegates

/** A package manager delegate, kept once made. */
interface Delegate

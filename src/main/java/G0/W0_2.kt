package G0

/** A mutable state holding [value]. */
interface W0_2<T> {
    var value: T
}

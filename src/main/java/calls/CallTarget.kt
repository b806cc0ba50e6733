package calls

/** A call that can be cancelled and closed with a result tag. */
interface CallTarget {
    fun cancelWith(tag: Any)

    fun closeWith(tag: Any)
}

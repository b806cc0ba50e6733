package W3

/** A navigator: [c] navigates to a destination, giving the one it went to; [b] is its state. */
interface b0_2 {
    fun c(destination: F_2): F_2?
    fun b(): Any?
}

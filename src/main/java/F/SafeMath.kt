package F

object SafeMath {
    // Throws ArithmeticException when the sum does not fit in an Int.
    @JvmStatic
    fun checkedAdd(a: Int, b: Int): Int = Math.addExact(a, b)
}

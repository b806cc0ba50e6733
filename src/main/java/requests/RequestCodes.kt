package requests

/** The social login's activity request codes: a base code plus each request's offset. */
object RequestCodes {
    private const val BASE = 0xface

    @JvmStatic
    fun forOffset(offset: Int): Int = BASE + offset
}

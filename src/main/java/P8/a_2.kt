package P8

/** The crash shield under the short name the files use: hands on to [Guards] with the object's class. */
object a_2 {
    /** Whether guarded code of [owner]'s class has crashed before. */
    @JvmStatic
    fun b(owner: Any): Boolean = Guards.isCrashing(owner.javaClass)

    @JvmStatic
    fun a(owner: Any, throwable: Throwable) = Guards.handleThrowable(owner.javaClass, throwable)
}

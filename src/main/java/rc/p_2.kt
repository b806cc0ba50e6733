package rc

/** A value that can be copied. */
open class p_2 : Cloneable {
    public override fun clone(): Any = super.clone()
}

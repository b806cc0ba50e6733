package a1

/** A colour space, identified by [id], converting its components to and from linear sRGB. */
abstract class c_2(@JvmField val id: Int) {
    abstract fun toLinear(v: FloatArray): FloatArray
    abstract fun fromLinear(v: FloatArray): FloatArray
}

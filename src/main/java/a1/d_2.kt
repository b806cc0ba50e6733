/*
 * Defines two colour spaces: sRGB with id 0 and Oklab with id 16. It also keeps a table that finds
 * a space by its id. Every conversion passes through linear sRGB, so going from one space to
 * another is toLinear of the first, then fromLinear of the second.
 */
package a1

import kotlin.math.cbrt

/** The colour spaces: [e] is sRGB, [x] is Oklab. */
object d_2 {
    @JvmField
    val e: c_2 = object : c_2(0) {
        // Uses a straight-line segment below 0.04045 and a 2.4 power curve above it. For example,
        // 0.5 becomes ((0.5 + 0.055) / 1.055)^2.4, which is about 0.214.
        override fun toLinear(v: FloatArray): FloatArray = FloatArray(3) { i ->
            val c = v[i].toDouble()
            (if (c >= 0.04045) Math.pow((c + 0.055) / 1.055, 2.4) else c / 12.92).toFloat()
        }

        // Reads only the first three entries of v, so an array with alpha fourth is accepted;
        // 0.214 comes back to about 0.5.
        override fun fromLinear(v: FloatArray): FloatArray = FloatArray(3) { i ->
            val c = v[i].toDouble()
            (if (c >= 0.0031308) 1.055 * Math.pow(c, 1 / 2.4) - 0.055 else c * 12.92).toFloat()
        }
    }

    @JvmField
    val x: c_2 = object : c_2(16) {
        // Cubes three mixes of L, a and b, then mixes the cubes into linear red, green and blue;
        // (1, 0, 0) gives about (1, 1, 1).
        override fun toLinear(v: FloatArray): FloatArray {
            val l = cube(v[0] + 0.3963377774f * v[1] + 0.2158037573f * v[2])
            val m = cube(v[0] - 0.1055613458f * v[1] - 0.0638541728f * v[2])
            val s = cube(v[0] - 0.0894841775f * v[1] - 1.2914855480f * v[2])
            return floatArrayOf(
                4.0767416621f * l - 3.3077115913f * m + 0.2309699292f * s,
                -1.2684380046f * l + 2.6097574011f * m - 0.3413193965f * s,
                -0.0041960863f * l - 0.7034186147f * m + 1.7076147010f * s
            )
        }

        override fun fromLinear(v: FloatArray): FloatArray {
            val l = cbrt(0.4122214708f * v[0] + 0.5363325363f * v[1] + 0.0514459929f * v[2])
            val m = cbrt(0.2119034982f * v[0] + 0.6806995451f * v[1] + 0.1073969566f * v[2])
            val s = cbrt(0.0883024619f * v[0] + 0.2817188376f * v[1] + 0.6299787005f * v[2])
            return floatArrayOf(
                0.2104542553f * l + 0.7936177850f * m - 0.0040720468f * s,
                1.9779984951f * l - 2.4285922050f * m + 0.4505937099f * s,
                0.0259040371f * l + 0.7827717662f * m - 0.8086757660f * s
            )
        }

        private fun cube(v: Float) = v * v * v
    }

    /**
     * Declared after e and x because an object's properties are set in order, so an earlier map
     * would be filled before they exist; register overwrites any entry with the same id.
     */
    private val byId = HashMap<Int, c_2>().apply { put(e.id, e); put(x.id, x) }

    /** The colour space of that id, once one of that id has been made. */
    @JvmStatic
    fun byId(id: Int): c_2? = byId[id]

    @JvmStatic
    fun register(space: c_2) { byId[space.id] = space }
}

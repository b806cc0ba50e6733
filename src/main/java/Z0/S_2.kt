package Z0

/** The graphics-layer element: the layer properties that it copies into a [N_2]. */
class S_2(
    @JvmField val o: Float, @JvmField val p: Float, @JvmField val q: Float,
    @JvmField val r: Float, @JvmField val s: Float, @JvmField val t: Float,
    @JvmField val u: Float, @JvmField val v: Float, @JvmField val w: Float, @JvmField val x: Float,
    @JvmField val y: Long, @JvmField val z: Any?, @JvmField val A: Boolean,
    @JvmField val B: Long, @JvmField val C: Long, @JvmField val D: Int
)

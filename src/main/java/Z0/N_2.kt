package Z0

/**
 * The reusable graphics-layer scope: the layer's properties, with [a] the mask of those changed.
 * Setters and direct writes set a property's bit only when its value changes.
 */
class N_2(private val density: Float = 1f) {
    @JvmField var a: Int = 0
    private var scaleX = 1f
    private var scaleY = 1f
    private var alpha = 1f
    /** translationX (bit 8) */
    @JvmField var e: Float = 0f
    /** translationY (bit 0x10) */
    @JvmField var f: Float = 0f
    private var shadowElevation = 0f
    private var ambientShadowColor = 0xff000000L shl 32
    private var spotShadowColor = 0xff000000L shl 32
    /** rotationX (bit 0x100) */
    @JvmField var j: Float = 0f
    /** rotationY (bit 0x200) */
    @JvmField var k: Float = 0f
    /** rotationZ (bit 0x400) */
    @JvmField var l: Float = 0f
    /** cameraDistance (bit 0x800) */
    @JvmField var m: Float = 8f
    private var transformOrigin = M_2.CENTER
    private var shape: Any? = null
    private var clip = false
    /** compositingStrategy (bit 0x8000) */
    @JvmField var q: Int = 0

    /** The density, to turn dp into pixels. */
    fun a(): Float = density

    fun f(value: Float) { if (scaleX != value) { a = a or 1; scaleX = value } }
    fun g(value: Float) { if (scaleY != value) { a = a or 2; scaleY = value } }
    fun b(value: Float) { if (alpha != value) { a = a or 4; alpha = value } }
    fun i(value: Float) { if (shadowElevation != value) { a = a or 0x20; shadowElevation = value } }
    fun d(value: Long) { if (ambientShadowColor != value) { a = a or 0x40; ambientShadowColor = value } }
    fun k(value: Long) { if (spotShadowColor != value) { a = a or 0x80; spotShadowColor = value } }
    fun l(value: Long) { if (transformOrigin != value) { a = a or 0x1000; transformOrigin = value } }
    fun j(value: Any?) { if (shape != value) { a = a or 0x2000; shape = value } }
    fun e(value: Boolean) { if (clip != value) { a = a or 0x4000; clip = value } }
}

package listeners

/** Told when the requested surface was provided. */
fun interface SurfaceListener {
    fun onSurfaceProvided()
}

package app.camera

object Camera2Pipeline {
    /** The camera2 hardware level that the pipeline asks for. */
    @JvmField
    var level: Int = 0
}

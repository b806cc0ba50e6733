package app.camera

object CameraAfFlags {
    /** The auto-focus flags of the capture requests. */
    @JvmField
    var flags: Int = 0
}

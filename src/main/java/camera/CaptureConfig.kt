/*
 * Holds what one capture request needs: target surfaces, a template type, an options bundle, an
 * optional earlier capture result and a tag. Both stabilization modes default to 0. The companion
 * defines option keys for frame rate range, rotation and JPEG quality, each with a null token.
 */
package camera

// What one capture request needs: target surfaces, template, options and the tag for results.
class CaptureConfig(
    val surfaces: List<DeferrableSurface>,
    val templateType: Int,
    val implementationOptions: OptionsBundle,
    val cameraCaptureResult: CameraCaptureResult?,
    val tag: Any?,
    private val previewStabilization: Int = 0,
    private val videoStabilization: Int = 0,
) {
    fun previewStabilizationMode(): Int = previewStabilization

    fun videoStabilizationMode(): Int = videoStabilization

    companion object {
        @JvmField
        val OPTION_FPS_RANGE = ConfigOption("camerax.core.captureConfig.fpsRange", null)

        @JvmField
        val OPTION_ROTATION = ConfigOption("camerax.core.captureConfig.rotation", null)

        @JvmField
        val OPTION_JPEG_QUALITY = ConfigOption("camerax.core.captureConfig.jpegQuality", null)
    }
}

/*
 * Filters an options bundle down to the entries whose option token is a camera2 CaptureRequest
 * key; from wraps the source bundle and build makes the filtered copy.
 */
package interop

import android.hardware.camera2.CaptureRequest
import camera.ConfigOption
import camera.OptionsBundle

// Keeps the options of a bundle that stand for CaptureRequest keys.
class CaptureOptionsBuilder private constructor(private val source: OptionsBundle) {

    fun build(): OptionsBundle {
        // LinkedHashMap keeps the source's iteration order in the new bundle.
        val options = LinkedHashMap<ConfigOption, Any?>()
        for ((option, value) in source.options) {
            if (option.token is CaptureRequest.Key<*>) {
                options[option] = value
            }
        }
        return OptionsBundle(options)
    }

    companion object {
        @JvmStatic
        fun from(config: OptionsBundle): CaptureOptionsBuilder = CaptureOptionsBuilder(config)
    }
}

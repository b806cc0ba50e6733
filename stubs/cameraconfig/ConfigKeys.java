/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameraconfig;

import android.util.Size;

public final class ConfigKeys {
    public static final ParameterKey TARGET_RESOLUTION = new ParameterKey("camerax.core.imageOutput.targetResolution");
    public static final ParameterKey TARGET_ROTATION = new ParameterKey("camerax.core.imageOutput.targetRotation");

    private ConfigKeys() {}

    /** A target resolution, when set, must be a Size. */
    public static void validate(ImageAnalysisConfig config) {
        Object resolution = config.options.retrieve(TARGET_RESOLUTION);
        if (resolution != null && !(resolution instanceof Size)) {
            throw new IllegalArgumentException("targetResolution");
        }
    }
}

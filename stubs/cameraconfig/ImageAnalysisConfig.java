/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameraconfig;

public final class ImageAnalysisConfig {
    public static final ParameterKey OUTPUT_IMAGE_FORMAT = new ParameterKey("camerax.core.imageAnalysis.outputImageFormat");
    public static final ParameterKey BACKPRESSURE_STRATEGY = new ParameterKey("camerax.core.imageAnalysis.backpressureStrategy");

    public final ParameterSet options;

    public ImageAnalysisConfig(ParameterSet options) { this.options = options; }
}

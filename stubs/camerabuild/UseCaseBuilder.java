/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package camerabuild;

import cameraconfig.ConfigKeys;
import cameraconfig.MutableOptions;
import cameraconfig.ParameterSet;
import cameracore.ImageCapture;
import cameracore.Preview;

/** Builds a use case (2 analysis, 3 capture, 4 preview) from its options. */
public final class UseCaseBuilder {
    public final int kind;
    public final MutableOptions options = new MutableOptions();

    public UseCaseBuilder(int kind) { this.kind = kind; }

    public UseCaseBuilder setTargetRotation(int rotation) {
        options.insert(ConfigKeys.TARGET_ROTATION, rotation);
        return this;
    }

    public Preview buildPreview() { return new Preview(ParameterSet.copyOf(options)); }

    public ImageCapture buildImageCapture() { return new ImageCapture(ParameterSet.copyOf(options)); }
}

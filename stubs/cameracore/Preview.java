/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

import cameraconfig.ParameterSet;

/** The preview use case: frames go to the surface provider (the preview view). */
public final class Preview {
    public interface SurfaceProvider {
        int getSurfaceWidth();
        int getSurfaceHeight();
    }

    public final ParameterSet options;
    public SurfaceProvider surfaceProvider;

    public Preview(ParameterSet options) { this.options = options; }

    public void setSurfaceProvider(SurfaceProvider provider) { surfaceProvider = provider; }
}

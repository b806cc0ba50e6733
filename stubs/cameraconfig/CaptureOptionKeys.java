/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameraconfig;

public final class CaptureOptionKeys {
    public static final ParameterKey CAPTURE_MODE = new ParameterKey("imageCapture.captureMode");
    public static final ParameterKey FLASH_MODE = new ParameterKey("imageCapture.flashMode");
    public static final ParameterKey JPEG_QUALITY = new ParameterKey("imageCapture.jpegCompressionQuality");

    private CaptureOptionKeys() {}
}

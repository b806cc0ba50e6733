/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package F

/** The short name of the capture failure. */
typealias Y_2 = cameracore.ImageCaptureException

package capture

/** Waits for the capture results of one request. */
interface CaptureListener

package capture

/** A capture request in flight: the pipeline told when it is done and the relay to its owner. */
class CaptureSession(val pipeline: RequestPipeline, val callbacks: CallbackRelay)

package capture

import common.CaptureException

/** A capture request that failed: its id and why. */
class CaptureFailure(val captureId: Int, val exception: CaptureException)

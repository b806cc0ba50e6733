package capture

/** A submitted capture request: its capture configs and whether it was aborted. */
class StartupType(val captureConfigs: List<Any?>, val status: RequestStatus)

package camera2

/** Waits for the capture result of the focus-and-metering request made with session settings [sessionUpdateId]. */
class FocusMeteringRequest(
    @JvmField val control: FocusMeteringController,
    @JvmField val afRegionsSupported: Boolean,
    @JvmField val sessionUpdateId: Long
)

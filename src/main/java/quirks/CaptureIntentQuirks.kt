package quirks

// Devices whose record and snapshot templates need another capture intent.
class CaptureIntentQuirks(val recordUsesPreviewIntent: Boolean, val snapshotUsesStillIntent: Boolean)

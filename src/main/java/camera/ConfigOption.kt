package camera

// A configuration key: its id, and the token (for capture request options, the
// CaptureRequest.Key) it stands for.
data class ConfigOption(val id: String, val token: Any?)

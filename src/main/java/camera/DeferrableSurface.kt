package camera

// A surface that is supplied later, when the capture session is configured.
open class DeferrableSurface

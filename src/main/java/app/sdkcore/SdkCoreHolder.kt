package app.sdkcore

/** Holds the SDK [core]. */
class SdkCoreHolder(@JvmField val core: SdkCore)

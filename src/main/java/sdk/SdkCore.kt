package sdk

/** The SDK instance that features register with (one type: core.SdkCore). */
typealias SdkCore = core.SdkCore

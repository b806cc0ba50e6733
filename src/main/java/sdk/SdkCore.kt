package sdk

/** The SDK instance that features register with. */
interface SdkCore

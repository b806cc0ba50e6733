package app.device2

import com.clevertap.android.sdk.CleverTapInstanceConfig

// The config's fields under the short names DispatchingLambda reads, handed on to the real members.
internal val CleverTapInstanceConfig.u: Boolean get() = !isAnalyticsOnly

package app.platform

import com.clevertap.android.sdk.CoreState

/** The instance's push providers, which take the new tokens. */
internal val CoreState.listener: Any?
    get() = pushProviders

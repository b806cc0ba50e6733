package app.api

import app.http.client.ConfigHolder
import com.clevertap.android.sdk.Logger

/** Everything the SDK's network core is built with. */
class SdkCoreConfig(
    val client: ConfigHolder,
    val commsDomain: String?,
    val commsDomainSpiky: String?,
    val region: String?,
    val proxyDomain: String?,
    val spikyProxyDomain: String?,
    val handshakeDomain: String?,
    val accountId: String?,
    val accountToken: String?,
    val networkCode: String,
    val logger: Logger?,
    val logTag: String?,
)

// Stand-in for the CRM SDK's classes outside the sdk package (not served here; the files call R8 short names).
package com.optimove.android.main.sdk_configs.configs

/** The tenant's SDK configuration as fetched. */
class Configs(
    @JvmField val tenantId: Int,
    @JvmField val logsConfig: LogsConfig,
) {
    /** The logging part. */
    fun b(): LogsConfig = logsConfig

    /** The tenant id. */
    fun e(): Int = tenantId
}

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

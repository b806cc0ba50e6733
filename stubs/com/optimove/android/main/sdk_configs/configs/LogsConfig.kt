// Stand-in for the CRM SDK's classes outside the sdk package (not served here; the files call R8 short names).
package com.optimove.android.main.sdk_configs.configs

/** The logging part of the configs: [a] remote logs on, [b] verbose (info) logging on. */
class LogsConfig(
    @JvmField val remoteLogs: Boolean,
    @JvmField val verbose: Boolean,
) {
    fun a(): Boolean = remoteLogs

    fun b(): Boolean = verbose
}

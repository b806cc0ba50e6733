/*
 * Names the deployment stages and maps each one to its base web API URL, which ends in a slash.
 */
package io.caf.sdk.common.jvmshared.constants

enum class CafStage() {
    DEV,
    BETA,
    PROD;

    fun getCafApiUrl(): String {
        return when (this) {
            PROD -> "https://web.us.prd.caf.io/"
            BETA -> "https://web.us.stg.caf.io/"
            DEV -> "https://web.us.dev.caf.io/"
        }
    }
}

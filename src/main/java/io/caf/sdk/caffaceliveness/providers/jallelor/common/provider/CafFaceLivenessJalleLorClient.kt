/*
 * Declares the scan call the liveness provider service depends on. An implementation runs one scan
 * with the given options and reports the outcome through the success or failure callback.
 */
package io.caf.sdk.caffaceliveness.providers.jallelor.common.provider

import android.content.Context
import io.caf.sdk.caffaceliveness.providers.jallelor.common.model.CafFaceLivenessOptions
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.jvmshared.enums.CafFailureType
import kotlinx.coroutines.flow.FlowCollector

internal interface CafFaceLivenessJalleLorClient {
    /**
     * onSuccess runs with the flow collector as its receiver, while onFailure takes the collector,
     * the failure type and a message as arguments.
     */
    suspend fun startScan(
        context: Context,
        sdkCollector: FlowCollector<CafSdkEvent<String>>,
        cafOptions: CafFaceLivenessOptions,
        onSuccess: suspend FlowCollector<CafSdkEvent<String>>.() -> Unit,
        onFailure: suspend (FlowCollector<CafSdkEvent<String>>, CafFailureType, String) -> Unit
    )
}

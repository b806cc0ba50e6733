/*
 * Runs the document detector step by copying the builder's mobile token, person id, environment
 * and color config into the shared CafDDConfig instance, then starting CafDDActivity with that
 * config and a callback wrapper. The wrapper forwards each error and result to the caller's
 * callback.
 */
package io.caf.sdk.documentdetector.domain

import android.content.Context
import io.caf.sdk.commons.CafSdkProvider
import io.caf.sdk.core.CafBaseServiceHandler
import io.caf.sdk.core.CafCoreServices
import io.caf.sdk.core.CafServiceResult
import io.caf.sdk.documentdetector.presentation.CafDDActivity

internal class CafDocumentDetectorService : CafBaseServiceHandler<CafSdkProvider.Builder>() {
    override val name = CafCoreServices.DOCUMENT_DETECTOR

    override suspend fun process(
        context: Context,
        sessionId: String,
        builder: CafSdkProvider.Builder,
        hasNext: Boolean,
        hasParent: Boolean,
        callback: (CafServiceResult) -> Unit
    ) {
        val ddCallback: CafDocumentDetectorServiceCallback = object : CafDocumentDetectorServiceCallback {
            override fun onError(error: CafServiceResult.Error) {
                callback.invoke(CafServiceResult.Error(errorType = error.errorType, errorMessage = error.errorMessage))
            }

            override fun onResult(result: CafServiceResult) {
                callback.invoke(result)
                // Outside a parent flow, a success is followed by GoToNextStep, so the caller's
                // callback is invoked twice, in that order.
                if (result is CafServiceResult.Success && !hasParent) {
                    callback.invoke(CafServiceResult.GoToNextStep)
                }
            }
        }

        // The config fields are set before the intent is built from this same instance.
        with(CafDDConfig.getInstance()) {
            mobileToken = builder.mobileToken
            personId = builder.personId
            environment = builder.environment
            colorConfiguration = builder.configuration.colorConfig

            context.startActivity(CafDDActivity.requestIntent(context, this, ddCallback))
        }
    }
}

/*
 * Runs a 2D liveness check as a cold Flow: on collection it emits Loaded, opens
 * CafFaceLivenessCaptureActivity, then relays results from the shared CafSdkEventBus.results
 * stream to the collector. Success, Error and Cancelled events are re-emitted in a normalized
 * form, and other event kinds are ignored. Any exception thrown along the way is logged and passed
 * to emitLoadedError.
 */
package io.caf.sdk.caffaceliveness.providers.facetec.provider

import android.content.Context
import android.content.Intent
import io.caf.sdk.caffaceliveness.providers.facetec.capture.presentation.CafFaceLivenessCaptureActivity
import io.caf.sdk.caffaceliveness.providers.facetec.util.CafSdkEventBus
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.androidshared.util.CafDebugMode
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.common.androidshared.util.emitLoadedError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CafFaceLivenessFaceTecProviderService(private val coroutineDispatcher: CoroutineDispatcher) {
    suspend fun checkLiveness2D(context: Context, screenCaptureEnabled: Boolean): Flow<CafSdkEvent<String>> = flow {
        runCatching {
            emit(CafSdkEvent.Loaded())

            // Initiates a FaceTec session
            val intent = Intent(
                context,
                CafFaceLivenessCaptureActivity::class.java
            )
            // NEW_TASK lets the launch work from a non-Activity context such as an application
            // context, and NO_HISTORY keeps the capture screen out of the back stack once the user
            // leaves it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
            intent.putExtra("screenCaptureEnabled", screenCaptureEnabled)
            context.startActivity(intent)

            // Waits for the result of the FaceTec session
            CafSdkEventBus.results.collect { result ->
                when (result) {
                    is CafSdkEvent.Success -> {
                        val data = result.data
                        sendLog("checkLiveness: Success: $data")
                        // A Loading event comes just before Success, so collectors see Loading and
                        // then the result; a null payload becomes an empty string.
                        emit(CafSdkEvent.Loading())
                        emit(
                            CafSdkEvent.Success(data.orEmpty())
                        )

                    }
                    is CafSdkEvent.Error -> {
                        val errorMessage = result.description.toString()
                        sendLog("checkLiveness: Error: $errorMessage")
                        // A null description is replaced by an empty DynamicString, so the emitted
                        // Error always carries a value.
                        emit(CafSdkEvent.Error(result.description ?: CafStringValue.DynamicString("")))
                    }
                    is CafSdkEvent.Cancelled -> {
                        sendLog("checkLiveness: Cancelled")
                        emit(CafSdkEvent.Cancelled())
                    }
                    else -> {}
                }
            }
        }.onFailure { thr ->
            sendLog("checkLiveness: Error: ${thr.message.orEmpty()}")
            emitLoadedError(CafStringValue.DynamicString(thr.message.orEmpty()))
        }
    }

    /**
     * Messages are logged only when CafDebugMode.instance is non-null, and each one is prefixed
     * with the class name.
     */
    private fun sendLog(message: String) {
        CafDebugMode.instance?.log("[CafFaceLivenessFaceTecProviderService] - $message")
    }
}

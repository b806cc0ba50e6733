/*
 * Drives the international document capture flow: the screen sends CafCaptureEvent values to
 * onEvent, and answers come back as CafCaptureUiEvent values on state. The first init event builds
 * the list of sides to capture and runs attestation with the mobile token. Each accepted photo is
 * then uploaded and recorded in documentDetectorCaptureState, and the flow either moves to the
 * next side or, after the last side, runs a quality check of all uploads with the issuing country.
 * photoFilePath carries the latest capture from the photo status event to the accept event.
 * Network work runs on Dispatchers.IO, while each UI event is emitted from its own coroutine on
 * viewModelScope.
 */
package io.caf.sdk.documentdetector.internationalflow.capture

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras

import com.dorlemex.documentdetector.R
import com.dorlemex.documentdetector.input.Document
import com.dorlemex.documentdetector.input.DocumentDetectorStep

import io.caf.sdk.common.androidshared.model.CafResult
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.documentdetector.internationalflow.di.GeneratedCafInternationalFlowComponent
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafAttestationParamsDto
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafUploadResultDto
import io.caf.sdk.documentdetector.internationalflow.domain.dto.CafUploadedDocumentDto
import io.caf.sdk.documentdetector.internationalflow.domain.usecase.CafAttestationUseCase
import io.caf.sdk.documentdetector.internationalflow.domain.usecase.CafUploadUseCase
import io.caf.sdk.documentdetector.internationalflow.domain.usecase.CafVerifyQualityUseCase
import io.caf.sdk.documentdetector.internationalflow.flow.InternationalFlowConfiguration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class CafCaptureViewModel(
    private val attestationUseCase: CafAttestationUseCase,
    private val uploadUseCase: CafUploadUseCase,
    private val verifyQualityUseCase: CafVerifyQualityUseCase
) : ViewModel() {

    /**
     * With no replay and no buffer, an event emitted while nobody collects state is dropped, so
     * the screen must be collecting before it sends events it expects answers to.
     */
    private val events = MutableSharedFlow<CafCaptureUiEvent>()
    val state: SharedFlow<CafCaptureUiEvent> = events.asSharedFlow()
    /**
     * Path of the last successful capture; it is empty until one arrives and again after
     * RetryPhoto, and AcceptPhoto uploads whatever it holds.
     */
    private var photoFilePath: String = ""

    /**
     * Set only by initStates and then replaced by copies as sides are uploaded; reading it before
     * InitAndAttestation has set it throws, so AcceptPhoto relies on init having run first.
     */
    lateinit var documentDetectorCaptureState: DocumentDetectorCaptureState

    fun onEvent(event: CafCaptureEvent) {
        when (event) {
            is CafCaptureEvent.InitAndAttestation -> {
                val flowConfiguration = event.flowConfiguration
                viewModelScope.launch(Dispatchers.IO) {
                    // Only the first call starts; the view is made again after the preview, and
                    // the captured sides stay.
                    if (this@CafCaptureViewModel::documentDetectorCaptureState.isInitialized) return@launch
                    // States are built before attestation runs, so they exist even when
                    // attestation fails; loading and the waiting message stay through both.
                    emitUiEvent(CafCaptureUiEvent.ShowLoading)
                    emitUiEvent(CafCaptureUiEvent.UpdateStatusMessage(CafStringValue.StringResource(R.string.waiting_caf)))
                    initStates(flowConfiguration)
                    // A failed attestation emits FinishWithError, but the two steps below still
                    // run, clearing the message and hiding the loader.
                    attestation(flowConfiguration)
                    // An empty dynamic string clears the waiting text.
                    emitUiEvent(CafCaptureUiEvent.UpdateStatusMessage(CafStringValue.DynamicString("")))
                    emitUiEvent(CafCaptureUiEvent.HideLoading)
                }
            }

            is CafCaptureEvent.PhotoStatus -> {
                when (event.status) {
                    is CafTakePhotoStatus.Success -> {
                        // Kept so a later AcceptPhoto knows which file to upload; the preview
                        // shows the same path.
                        photoFilePath = event.status.filePath

                        emitUiEvent(
                            CafCaptureUiEvent.ShowPreview(
                                photoFilePath
                            )
                        )
                    }

                    is CafTakePhotoStatus.Error -> {
                        // A camera failure ends the whole flow instead of offering another try.
                        emitUiEvent(
                            CafCaptureUiEvent.FinishWithError(
                                event.status.errorMessage
                            )
                        )
                    }
                }
            }

            is CafCaptureEvent.RetryPhoto -> {
                // Only the stored path is cleared; no UI event is sent here.
                photoFilePath = ""
            }

            is CafCaptureEvent.AcceptPhoto -> {
                viewModelScope.launch(Dispatchers.IO) {
                    emitUiEvent(CafCaptureUiEvent.ShowLoading)
                    emitUiEvent(CafCaptureUiEvent.UpdateStatusMessage(CafStringValue.StringResource(R.string.waiting_caf)))
                    // Uploads the file at photoFilePath; the result decides whether to move on,
                    // validate or end with an error.
                    when (val uploadResult = uploadUseCase(photoFilePath)) {
                        is CafResult.Success -> {
                            // The success payload is cast to CafUploadResultDto; its bucket and
                            // key, with the current step's document name, become one new entry in
                            // uploadedDocuments, so entries follow capture order.
                            val uploaded = uploadResult.data as CafUploadResultDto
                            documentDetectorCaptureState = documentDetectorCaptureState.copy(
                                uploadedDocuments = documentDetectorCaptureState.uploadedDocuments +
                                    CafUploadedDocumentDto(uploaded.bucket, uploaded.key, documentDetectorCaptureState.actualStep.document.name)
                            )
                            // Capture the next side while any remain, then validate everything uploaded
                            if (documentDetectorCaptureState.documentToCaptureIndex <
                                documentDetectorCaptureState.documentsToCapture.lastIndex
                            ) {
                                // Example: with front and back, lastIndex is 1, so after the first
                                // upload 0 < 1 moves the step to index 1 and the loader hides for
                                // the next capture; after the second upload 1 < 1 fails and
                                // validation runs. With one side, lastIndex is 0, so the first
                                // upload goes straight to validation.
                                goToNextStep()
                                emitUiEvent(CafCaptureUiEvent.UpdateStatusMessage(CafStringValue.DynamicString("")))
                                emitUiEvent(CafCaptureUiEvent.HideLoading)
                            } else {
                                // The loader stays up here because handleValidation ends the flow
                                // either way.
                                handleValidation()
                            }
                        }

                        is CafResult.Error, is CafResult.Failure -> {
                            // Both failure kinds carry an optional message; when it is null a
                            // generic empty-response string is shown instead.
                            val errorMessage = uploadResult.message ?: CafStringValue.StringResource(
                                R.string.error_request_response_empty
                            )
                            emitUiEvent(CafCaptureUiEvent.FinishWithError(errorMessage))
                        }
                    }
                }
            }

            is CafCaptureEvent.TakePhoto -> {
                // Forwarded unchanged to the screen; the view model keeps no state for it.
                emitUiEvent(CafCaptureUiEvent.TakePhoto)
            }

            else -> Unit
        }
    }

    /**
     * Sends the mobile token with default attestation params; success needs no action, and only a
     * failure reaches the UI, as FinishWithError with the same null-message fallback as the
     * upload.
     */
    private suspend fun attestation(configuration: InternationalFlowConfiguration) {
        when (val result = attestationUseCase(
            configuration.mobileToken,
            CafAttestationParamsDto()
        )) {
            is CafResult.Success -> Unit
            is CafResult.Error, is CafResult.Failure -> {
                val errorMessage = result.message ?: CafStringValue.StringResource(
                    R.string.error_request_response_empty
                )
                emitUiEvent(CafCaptureUiEvent.FinishWithError(errorMessage))
            }
        }
    }

    /**
     * Precondition: the caller has checked that index + 1 is within documentsToCapture, or the
     * lookup throws. The index and actualStep change together in one copy so they stay in step.
     */
    private fun goToNextStep() {
        val nextIndex = documentDetectorCaptureState.documentToCaptureIndex + 1
        val currentStep = documentDetectorCaptureState.documentsToCapture[nextIndex]
        documentDetectorCaptureState = documentDetectorCaptureState.copy(
            documentToCaptureIndex = nextIndex,
            actualStep = currentStep
        )
    }

    /**
     * Sends every uploaded side with the stored country code in one request; both outcomes end the
     * flow, so the loader is not hidden here.
     */
    private suspend fun handleValidation() {
        emitUiEvent(
            CafCaptureUiEvent.UpdateStatusMessage(
                CafStringValue.StringResource(
                    R.string.verifying_quality_caf
                )
            )
        )

        when (val validationResult = verifyQualityUseCase(
            documents = documentDetectorCaptureState.uploadedDocuments,
            countryCode = documentDetectorCaptureState.countyCode
        )) {
            is CafResult.Success -> {
                emitUiEvent(CafCaptureUiEvent.FinishWithSuccess)
            }

            is CafResult.Error, is CafResult.Failure -> {
                val errorMessage = validationResult.message ?: CafStringValue.StringResource(
                    R.string.error_request_response_empty
                )
                emitUiEvent(CafCaptureUiEvent.FinishWithError(
                    errorMessage
                ))
            }
        }
    }

    /**
     * Front-and-back documents get two identical ANY steps and others get one; the first step
     * becomes actualStep, and the index and uploaded list are left to the state's defaults.
     */
    private fun initStates(configuration: InternationalFlowConfiguration) {
        val documentStates = if (configuration.doesDocumentHaveFrontAndBackSides) {
            MutableList(2) {
                DocumentDetectorStep(Document.ANY)
            }
        } else {
            mutableListOf(DocumentDetectorStep(Document.ANY))
        }
        val firstStep = documentStates.first()
        documentDetectorCaptureState = DocumentDetectorCaptureState(
            documentsToCapture = documentStates,
            actualStep = firstStep,
            countyCode = configuration.issuingCountry
        )
    }

    /**
     * Each event is emitted from a new coroutine on viewModelScope, so callers on Dispatchers.IO
     * do not wait for the screen to collect it.
     */
    private fun emitUiEvent(event: CafCaptureUiEvent) {
        viewModelScope.launch {
            events.emit(event)
            // Lets other coroutines on the same dispatcher run once the emit has returned.
            yield()
        }
    }

    companion object {
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // A new component is built for every ViewModel this factory creates; modelClass
                // and extras are not read.
                val component = GeneratedCafInternationalFlowComponent()

                return CafCaptureViewModel(
                    component.attestationUseCase,
                    component.uploadUseCase,
                    component.verifyQualityUseCase
                ) as T
            }
        }
    }
}

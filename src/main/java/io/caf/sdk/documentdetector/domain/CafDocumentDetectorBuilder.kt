/*
 * Builds a DocumentDetector from a CafDDConfig by turning its fields into calls on
 * DocumentDetector.Builder. It first checks that a flow of steps and a mobile token are present,
 * then applies the person, environment and colors. Each optional field of the nested
 * CafDocumentDetectorConfig is passed on only when non-null, so unset fields keep the builder's
 * defaults. Customizations are picked by type from one list, and the current mode is read from
 * CafDocumentDetectorInternalState, which must be set before this call.
 */
package io.caf.sdk.documentdetector.domain

import android.content.Context
import com.dorlemex.documentdetector.input.CafStage
import com.dorlemex.documentdetector.input.CaptureMode
import com.dorlemex.documentdetector.input.CaptureStage
import com.dorlemex.documentdetector.input.DocumentDetector
import com.dorlemex.documentdetector.input.MessageSettings
import com.dorlemex.documentdetector.input.PreviewSettings
import io.caf.sdk.commons.CafEnvironment
import io.caf.sdk.core.R
import io.caf.sdk.documentdetector.domain.CafDDCustomization.CafDDRetryCustomization
import io.caf.sdk.documentdetector.domain.CafDDCustomization.CafDDUploadCustomization
import io.caf.sdk.documentdetector.domain.CafDDCustomization.CafDDUploadMessageCustomization
import io.caf.sdk.documentdetector.domain.CafDDCustomization.CafMessageCustomization
import io.caf.sdk.documentdetector.domain.CafDDCustomization.CafPreviewCustomization

object CafDocumentDetectorBuilder {
    fun createBuilder(
        context: Context,
        ddConfig: CafDDConfig
    ): DocumentDetector {
        val config = ddConfig.documentDetectorConfig
        val steps = config?.flow
        // A null detector config leaves steps null too, so a missing config and an empty flow both
        // fail here with the localized IllegalArgumentException before any builder work.
        if (steps.isNullOrEmpty())
            throw IllegalArgumentException(context.getString(R.string.document_steps_are_required))

        // The token is required: a null mobileToken throws NullPointerException from the !!
        // operator.
        val builder = DocumentDetector.Builder(ddConfig.mobileToken!!)
        ddConfig.personId?.let {
            builder.setPersonId(it)
        }
        ddConfig.environment?.let {
            // Maps each CafEnvironment to the matching CafStage; because this when is an
            // expression, a new enum value stops it compiling until it is mapped.
            builder.setStage(
                when (it) {
                    CafEnvironment.PROD -> CafStage.PROD
                    CafEnvironment.BETA -> CafStage.BETA
                    CafEnvironment.DEV -> CafStage.DEV
                }
            )
        }
        ddConfig.colorConfiguration?.let {
            builder.setColorConfiguration(it)
        }
        // Inside this block ddConfig is shadowed and means the CafDocumentDetectorConfig, not the
        // outer CafDDConfig; steps is known non-null here because of the check above.
        config?.let { ddConfig ->
            builder.setDocumentCaptureFlow(steps.toTypedArray())

            ddConfig.layoutId?.let { builder.setLayout(it.toInt()) }

            ddConfig.uploadSettings?.let { builder.setUploadSettings(it) }

            val manualCaptureEnabled = ddConfig.manualCaptureEnabled
            val manualCaptureTime = ddConfig.manualCaptureTime
            // Entered when either manual field is set. Example: manualCaptureTime 30 gives a
            // timeout of 30000; null gives 45000. Stages are set only when manualCaptureEnabled is
            // true: an automatic stage with that timeout, then a manual stage with a null time.
            if(manualCaptureEnabled != null || manualCaptureTime != null) {
                // Time is given in seconds; defaults to 45 seconds
                val timeout: Long =
                    manualCaptureTime?.let { it * 1000L } ?: 45000L
                if(manualCaptureEnabled == true) {
                    builder.setCaptureStages(
                        arrayOf(
                            CaptureStage(CaptureMode.AUTOMATIC, timeout, true),
                            CaptureStage(CaptureMode.MANUAL, null, false)
                        )
                    )
                }
            }

            ddConfig.requestTimeout?.let {
                builder.setNetworkSettings(it.toInt())
            }

            ddConfig.showPopup?.let { builder.setPopupSettings(it) }

            ddConfig.proxySettings?.let { builder.setProxySettings(it) }


            // Preview settings are sent only when previewShow is set; only the first
            // CafPreviewCustomization is read, and each label replaces the default only when
            // non-null.
            ddConfig.previewShow?.let { show ->
                val previewCustomization = ddConfig.ddCustomizations
                    ?.filterIsInstance<CafPreviewCustomization>()
                    ?.firstOrNull()

                val settings = PreviewSettings(show)
                previewCustomization?.let { preview ->
                    preview.title?.let { settings.setTitle(it) }
                    preview.message?.let { settings.setSubtitle(it) }
                    preview.okButton?.let { settings.setConfirmLabel(it) }
                    preview.tryAgainButton?.let { settings.setRetryLabel(it) }
                }
                builder.setPreviewSettings(settings)
            }

            // Each customization kind below uses only the first list entry of its type; later
            // entries of the same type are ignored, and a missing kind leaves the builder
            // unchanged.
            ddConfig.ddCustomizations?.let { customizations ->
                customizations
                    .filterIsInstance<CafDDUploadCustomization>()
                    .firstOrNull()
                    ?.let { upload ->
                        builder.setUploadCustomization(
                            upload.copy(
                                uploadButton = upload.uploadButton,
                                cancelButton = upload.cancelButton,
                                subtitle = upload.subtitle,
                                title = upload.title
                            )
                        )
                        // The message delay is applied only when an upload customization exists,
                        // and is converted to Long.
                        upload.messageDelay?.let { builder.setMessageDelay(it.toLong()) }
                    }

                // MessageSettings takes its arguments by position, so their order must follow its
                // constructor; null messages are passed on unchanged.
                customizations
                    .filterIsInstance<CafMessageCustomization>()
                    .firstOrNull()
                    ?.let { msg ->
                        builder.setMessageSettings(
                            MessageSettings(
                                msg.waitMessage,
                                msg.fitTheDocumentMessage,
                                msg.holdItMessage,
                                msg.verifyingQualityMessage,
                                msg.lowQualityDocumentMessage,
                                msg.uploadingImageMessage,
                                msg.openDocumentWrongMessage,
                                msg.unsupportedDocumentMessage,
                                msg.documentNotFoundMessage,
                                msg.sensorLuminosityMessage,
                                msg.sensorOrientationMessage,
                                msg.sensorStabilityMessage,
                                msg.popupDocumentSubtitleMessage,
                                msg.positiveButtonMessage,
                                msg.aiScanDocumentMessage,
                                msg.aiGetCloserMessage,
                                msg.aiCentralizeMessage,
                                msg.aiMoveAwayMessage,
                                msg.aiAlignMessage,
                                msg.aiTurnDocumentMessage,
                                msg.aiCapturedMessage,
                                msg.wrongDocumentTypeMessage,
                            )
                        )
                    }

                customizations.filterIsInstance<CafDDRetryCustomization>()
                    .firstOrNull()?.let { retry ->
                        builder.setRetryMessageCustomization(retry)
                    }

                customizations
                    .filterIsInstance<CafDDUploadMessageCustomization>()
                    .firstOrNull()
                    ?.let { upload -> builder.setUploadMessageCustomization(upload) }
            }

            // The remaining settings follow the same rule: each is forwarded only when non-null,
            // with maxRetryCount converted to Int.
            ddConfig.getUrlExpireTime?.let { builder.setGetImageUrlExpireTime(it) }

            ddConfig.allowedPassportCountryList?.let {
                builder.setAllowedPassportCountriesList(it.toTypedArray())
            }


            ddConfig.sdkType?.let { builder.setCafSdkPlatform(it) }

            ddConfig.useDebug?.let { builder.setUseDebug(it) }

            ddConfig.useDeveloperMode?.let { builder.setUseDeveloperMode(it) }

            ddConfig.useAdb?.let { builder.setUseAdb(it) }

            ddConfig.maxRetryCount?.let { builder.setMaxRetryAttempts(it.toInt()) }

            // The mode comes from shared internal state, not from the config, so it must be set
            // before createBuilder runs; a null mode skips the call.
            CafDocumentDetectorInternalState.getCurrentMode()?.let {
                builder.setCurrentMode(it)
            }
        }


        // Every detector built here gets the fixed entrypoint caf_sdk.
        builder.setEntrypoint("caf_sdk")

        // A fresh DocumentDetector.Builder is made on each call, so no settings carry over between
        // built detectors.
        return builder.build()
    }
}

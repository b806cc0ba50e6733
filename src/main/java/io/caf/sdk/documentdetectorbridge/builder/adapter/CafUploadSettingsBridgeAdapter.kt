/*
 * Always returns an UploadSettings, even for null input, filling it from the bridge model where
 * values exist.
 */
package io.caf.sdk.documentdetectorbridge.builder.adapter

import com.dorlemex.documentdetector.input.FileFormat
import com.dorlemex.documentdetector.input.UploadSettings

import io.caf.sdk.documentdetectorbridge.builder.domain.CafDocumentDetectorBridgeAdapter
import io.caf.sdk.documentdetectorbridge.model.CafUploadSettingsBridgeModel

internal object CafUploadSettingsBridgeAdapter : CafDocumentDetectorBridgeAdapter<CafUploadSettingsBridgeModel?, UploadSettings> {
    override fun parse(from: CafUploadSettingsBridgeModel?): UploadSettings {
        return UploadSettings().apply {
            // Upload is off unless the model is present and enables it.
            enable = from?.enable ?: false
            // A null compress flag leaves UploadSettings' own default in place.
            from?.compress?.let { compress = it }
            from?.file?.let { fileFormats = parseFileFormats(it)?.toTypedArray() }
            // Unlike compress, this is always assigned, so a missing value sets null.
            maxFileSize = from?.maxFile
        }
    }

    /**
     * Each integer is an ordinal into FileFormat's entries; an out-of-range value throws.
     */
    private fun parseFileFormats(fileFormatArray: List<Int>?): List<FileFormat>? {
        return fileFormatArray?.map {
            FileFormat.values()[it]
        }
    }
}

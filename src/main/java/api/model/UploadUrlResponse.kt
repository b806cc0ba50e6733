package api.model

import kotlinx.serialization.Serializable

/** The reply of "uploads": where to PUT the file, and the upload's id and key. */
@Serializable
data class UploadUrlResponse(
    val uploadUrl: String? = null,
    val id: String,
    val key: String
)

package api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What the upload repository asks for: the file's content type and path. */
@Serializable
data class UploadInput(
    @SerialName("content-type") val contentType: String,
    @SerialName("file-path") val path: String
)

/*
 * The id and key an upload ended with, as serializable data.
 */
package api.result

import kotlinx.serialization.Serializable

@Serializable
data class UploadResult(val id: String, val key: String)

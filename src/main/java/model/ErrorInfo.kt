package model

import m8.Resource
import M7.LogThread

/** A RUM error; [category], [handling] and [sourceType] are 1-based ordinals, 0 for none. */
data class ErrorInfo(
    val id: String?,
    val message: String,
    val source: Base64Util,
    val stack: String?,
    val causes: List<Map<String, String?>>?,
    val isCrash: Boolean?,
    val fingerprint: String?,
    val type: String?,
    val category: Int,
    val handling: Int,
    val handlingStack: String?,
    val sourceType: Int,
    val resource: Resource?,
    val threads: List<LogThread>?,
    val binaryImages: List<Map<String, Any?>>?,
    val wasTruncated: Boolean?,
    val meta: Map<String, Any?>?,
    val csp: Map<String, String?>?,
    val timeSinceAppStart: Long?,
)

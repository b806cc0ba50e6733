package com.jallelor.sdk.api

/** The failure as a log line: its feedback code and the size of its frame. */
internal fun JalleLor.FailureResult.toLoggable(): String =
    "reason = [" + reason.feedbackCode + "], frame = [" + (frame?.let { "${it.width}x${it.height}" } ?: "none") + "]"

package io.caf.sdk.common.crashlytics.util

/** The text without control characters other than line breaks and tabs. */
fun String.sanitizeInput(): String = filter { it == '\n' || it == '\r' || it == '\t' || !it.isISOControl() }

/*
 * The choices made on the photo preview, carried back in fragment results.
 */
package io.caf.sdk.documentdetector.internationalflow.util

internal enum class PreviewAction { TRY_AGAIN, ACCEPT_PHOTO }

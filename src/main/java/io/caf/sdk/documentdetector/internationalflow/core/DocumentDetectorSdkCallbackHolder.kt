/*
 * Keeps the listener from Builder.setListener in one process-wide slot, weakly referenced.
 */
package io.caf.sdk.documentdetector.internationalflow.core

import java.lang.ref.WeakReference

internal object DocumentDetectorSdkCallbackHolder {

    /**
     * Null until setListener runs; each setListener call replaces the previous listener.
     */
    var callback: WeakReference<CafDocumentDetectorListener>? = null
}

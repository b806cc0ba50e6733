/*
 * Logs reported errors and, when a RUM tracker was found at construction, passes that tracker to a
 * replaceable error callback. The callback starts as the shared no-op. While it is still the
 * default, each reported error also logs a maintainer warning.
 */
package reporting

import features.TrackerProvider
import writer.BatchWriter
import writer.EventType
import core.SdkCore
import scheduling.LogTasks
import app.events.InternalLog
import callbacks.FeatureCallback
import rum.RumTracker
import logging.LogLevel
import logging.LogTarget

class RumErrorReporter(
    val sdkCore: SdkCore,
    val rumDataWriter: BatchWriter,
    val eventType: EventType,
    val eventSource: Function1<Any?, String?>
) {
    var errorCallback: Function1<RumTracker, Unit> = DEFAULT_CALLBACK
    /**
     * Takes the value errorCallback has at construction, the no-op; later assignments to
     * errorCallback do not change it.
     */
    var eventCallback: Function1<RumTracker, Unit> = errorCallback
    val sdkListener: RumTracker?

    init {
        // Resolved once, at construction. A tracker that is missing or not a RumTracker leaves
        // this null, and callbacks are then skipped.
        sdkListener = (TrackerProvider.getTracker(sdkCore) as? RumTracker)
    }

    fun reportError(error: Exception?) {
        // Without an exception only the user target is logged, and a non-null error adds
        // telemetry; for example, reportError(null) logs to USER alone.
        val targets = mutableListOf(LogTarget.USER)
        if (error != null) {
            targets.add(LogTarget.TELEMETRY)
        }

        InternalLog.logToTargets(
            sdkCore.internalLogger,
            LogLevel.ERROR,
            targets,
            errorReportMessage,
            error
        )

        if (sdkListener != null) {
            // NoOpEventConsumer does not override equals, so this is an identity check against the
            // shared instance.
            if (errorCallback == DEFAULT_CALLBACK) {
                InternalLog.log(
                    sdkCore.internalLogger,
                    LogLevel.WARN,
                    LogTarget.MAINTAINER,
                    defaultCallbackMessage
                )
            }
            errorCallback.invoke(sdkListener)
        }
    }

    fun subscribeToRum() {
        // Does nothing when the core has no "rum" feature.
        sdkCore.getFeature("rum")?.let { feature ->
            LogTasks.subscribe(feature, FeatureCallback(this, 13))
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val DEFAULT_CALLBACK = NoOpEventConsumer.NO_OP
    }
}

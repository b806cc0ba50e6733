/*
 * Drops log calls below a minimum level and merges the logs feature's global attributes with the
 * per-call ones. When the sampler accepts, a log event is built inside a LogTasks job on the logs
 * feature and written through the BatchWriter. The timestamp and thread name are fixed on the
 * calling thread before that job runs. Calls at level 6 or above are also forwarded to the rum
 * feature, whatever the sampler decides. A missing feature is reported through the internal logger
 * instead.
 */
package app.upload

import scheduling.LogTasks
import app.cache.TaggedHandler
import app.anr.LogsFeatureConfig
import app.coroutine.jobs.MultiRoleHandler
import app.events.InternalLog
import logging.LogLevel
import logging.LogTarget
import M7.LogErrorInfo
import M7.Event as LogEvent
import event.upload.BatchWriter
import event.upload.EventType
import sdk.SdkCore
import feature.FeatureHolder

internal class DefaultLogger(
    private val loggerName: String,
    private val logGenerator: TaggedHandler,
    private val sdkCore: SdkCore,
    private val writer: BatchWriter,
    private val bundleWithTraces: Boolean,
    private val bundleWithRum: Boolean,
    private val bundleWithNetworkInfo: Boolean,
    private val sampler: MultiRoleHandler,
    private val minLevel: Int
) : PayloadSink {

    override fun submitPayload(
        level: Int,
        message: String,
        errorKind: String?,
        errorMessage: String?,
        stackTrace: String?,
        attributes: LinkedHashMap<String, String>,
        tags: HashSet<String>,
        timestamp: Long?
    ) {
        // Nothing below minLevel goes anywhere, neither the log event nor the rum forwarding; with
        // minLevel 4, a level-3 call returns here.
        if (level < minLevel) return

        // A null timestamp falls back to the wall-clock time at the call, not the time when the
        // deferred job runs.
        val eventTimestamp = timestamp ?: System.currentTimeMillis()
        val finalAttributes = LinkedHashMap<String, String>()

        val logFeature = sdkCore.getFeature("logs")

        logFeature?.let {
            // Assumes the registered logs feature is a FeatureHolder wrapping a LogsFeatureConfig;
            // any other type throws ClassCastException.
            val config = (logFeature as FeatureHolder).feature as LogsFeatureConfig
            finalAttributes.putAll(config.globalAttributes.toMap().toMutableMap())
        }

        // Added after the globals, so a per-call value replaces a global one with the same key.
        finalAttributes.putAll(attributes)

        // Sampling gates only the log event; the rum forwarding below does not depend on it.
        if (sampler.shouldSample(Unit)) {
            if (logFeature != null) {
                // Read outside the lambda so the event names the thread that called the logger,
                // not whichever thread runs the lambda.
                val threadName = Thread.currentThread().name
                LogTasks.execute(logFeature) { datadogContext, eventBatchWriter ->
                    val resultAttributes = finalAttributes.toMutableMap()
                    var ei: LogErrorInfo? = null
                    // Error info is created only when at least one error field is non-null;
                    // otherwise ei stays null and the two reserved keys stay in the attributes.
                    if (errorKind != null || errorMessage != null || stackTrace != null) {
                        // Error source type and fingerprint move from the attributes into the error info
                        val errorSourceType = resultAttributes.remove("_dd.error.source_type") as? String
                        val errorFingerprint = resultAttributes.remove("_dd.error.fingerprint") as? String
                        ei = LogErrorInfo(
                            errorKind,
                            errorMessage,
                            stackTrace,
                            errorSourceType,
                            errorFingerprint
                        )
                    }

                    var event: LogEvent = logGenerator.buildLogEvent(
                        level,
                        message,
                        ei,
                        resultAttributes,
                        tags,
                        eventTimestamp,
                        threadName,
                        datadogContext,
                        bundleWithTraces,
                        loggerName,
                        bundleWithRum,
                        bundleWithNetworkInfo,
                        null,
                        null
                    )
                    writer.write(eventBatchWriter, event, EventType.DEFAULT)
                }
            } else {
                InternalLog.log(
                    sdkCore.internalLogger,
                    LogLevel.WARN,
                    LogTarget.USER,
                    ConsentService.logsFeatureNotRegistered,
                    null,
                    false
                )
            }
        }

        // Runs even when the logs feature is absent or the sampler rejected the call, and it sends
        // the merged attributes, globals included.
        if (level >= 6) {
            val rumFeature = sdkCore.getFeature("rum")
            // stackTrace may be null, so the map can carry a null stacktrace entry.
            rumFeature?.let {
                val rumEvent = mapOf(
                    "type" to "logger_error_with_stacktrace",
                    "message" to message,
                    "stacktrace" to stackTrace,
                    "attributes" to finalAttributes
                )
                (rumFeature as FeatureHolder).sendEvent(rumEvent)
            } ?: run {
                // A missing rum feature is logged at INFO, while a missing logs feature is logged
                // at WARN.
                InternalLog.log(
                    sdkCore.internalLogger,
                    LogLevel.INFO,
                    LogTarget.USER,
                    ConsentService.rumFeatureNotRegistered,
                    null,
                    false
                )
            }
        }
    }
}

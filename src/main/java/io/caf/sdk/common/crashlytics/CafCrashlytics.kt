/*
 * Reports uncaught crashes through an analytics service and keeps the ones it cannot send as a
 * JSON array in a file under internal storage. On construction each instance joins a shared
 * instance list and records the pre-existing default handler once. It then starts a background
 * resend of stored entries and installs its own default handler. Saving and trimming the file are
 * serialized on one shared lock. Releasing an instance cancels its scope, then either restores the
 * recorded handler when no instances remain or reinstalls the handler of the last remaining
 * instance.
 */
package io.caf.sdk.common.crashlytics

import analytics.AnalyticsEventData
import io.caf.sdk.common.analytics.di.CafAnalyticsModule
import io.caf.sdk.common.analytics.service.CafAnalyticsService
import io.caf.sdk.common.crashlytics.util.CafFileHandler
import io.caf.sdk.common.crashlytics.util.sanitizeInput
import io.caf.sdk.common.jvmshared.constants.CafStage
import io.caf.sdk.common.jvmshared.enums.CafSdkPlatform
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import org.json.JSONArray
import org.json.JSONObject

public class CafCrashlytics private constructor(
    private val cafAnalyticsService: CafAnalyticsService,
    internalStoragePath: String,
) {

    /**
     * With internalStoragePath "base", entries are kept in "base/crashlogs".
     */
    private val crashLogPath = "$internalStoragePath/$CRASH_LOG_PATH"

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and IO suits the
     * file and network work.
     */
    private val crashScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        initializer()
    }

    @Synchronized
    private fun initializer() {
        CAF_CRASHLYTICS_INSTANCES.add(this)

        // Only the first instance records the handler, so later instances never record another
        // instance's handler as the one to restore.
        if (defaultUncaughtExceptionHandler == null) {
            defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        }
        crashScope.launch {
            if (hasLogFile()) {
                // The read entries are removed only when every stored entry was sent, so one failure keeps
                // all entries, including ones already sent, for the next start.
                readAndSendCrashLogFile()
            }
        }
        registerNewUncaughtExceptionHandler()
    }

    /**
     * Sends every stored entry concurrently and yields true only if each send succeeds; a parse
     * error or a missing key yields false and leaves the file unchanged.
     */
    private suspend fun readAndSendCrashLogFile() =
        withContext(Dispatchers.IO) {
            try {
                val jsonArray = JSONArray(readFileContent())
                val isSent =
                    (0 until jsonArray.length()).map { index ->
                        async {
                            val jsonObject = jsonArray.getJSONObject(index)
                            sendLog(
                                stackTrace = jsonObject.getString(CRASH_LOG_STACK_TRACE),
                                message = jsonObject.getString(CRASH_LOG_MESSAGE),
                                timestamp = jsonObject.getString(CRASH_LOG_TIMESTAMP)
                            )
                        }
                    }.awaitAll().all { it }
                // With three entries where one send returns false, all { it } is false and nothing
                // is removed.
                if (isSent) {
                    // Removal goes by count because a crash saved during the sends appends past
                    // the read entries, and those must survive.
                    removeSentEntries(jsonArray.length())
                }
                return@withContext isSent
            } catch (e: Throwable) {
                return@withContext false
            }
        }

    // Reports the crash (or stores it when sending fails), then hands it on to the previous handler.
    private fun registerNewUncaughtExceptionHandler() {
        // The work runs in a coroutine, so the crashing thread returns at once while reporting
        // continues on the IO dispatcher.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            crashScope.launch {
                val timestamp = Clock.System.now().toString()
                val stackTrace = e.stackTraceToString()
                val message = e.message.orEmpty()

                val isSent = sendLog(stackTrace, message, timestamp)
                if (!isSent) {
                    saveCrashLog(stackTrace = e.stackTraceToString(), message = e.message.orEmpty(), timestamp = timestamp)
                }
                cafAnalyticsService.sendEvent(AnalyticsEventData.SDK_CLOSED)
                // This is the handler recorded by the first instance, not the handler of the
                // previously created instance.
                defaultUncaughtExceptionHandler?.uncaughtException(t, e)
            }
        }
    }

    /**
     * Rereads the file under the lock so entries appended since the read are seen; if read 2 and
     * the file now holds 3, only index 2 is written back.
     */
    private fun removeSentEntries(count: Int) {
        synchronized(CRASH_LOG_LOCK) {
            val jsonArray = JSONArray(readFileContent())
            // When no newer entries exist the whole file is deleted rather than rewritten as an
            // empty array.
            if (jsonArray.length() <= count) {
                deleteLogFile()
                return
            }
            val remaining = JSONArray()
            for (index in count until jsonArray.length()) {
                remaining.put(jsonArray.get(index))
            }
            CafFileHandler.write(
                path = crashLogPath,
                content = remaining.toString(),
            )
        }
    }

    /**
     * Yields an empty string when the file does not exist.
     */
    private fun readFileContent() =
        if (hasLogFile()) {
            CafFileHandler.read(crashLogPath)
        } else {
            ""
        }

    /**
     * The cancelled scope is not recreated, so a released instance no longer resends or reports.
     */
    @Synchronized
    public fun release() {
        if (CAF_CRASHLYTICS_INSTANCES.isNotEmpty()) {
            crashScope.cancel()
            CAF_CRASHLYTICS_INSTANCES.remove(this)
        }
        if (CAF_CRASHLYTICS_INSTANCES.isEmpty()) {
            defaultUncaughtExceptionHandler?.let { handler ->
                Thread.setDefaultUncaughtExceptionHandler(handler)
                defaultUncaughtExceptionHandler = null
            }
        } else {
            // Reinstalls the newest remaining instance's handler, replacing the released
            // instance's handler, which would run in a cancelled scope.
            CAF_CRASHLYTICS_INSTANCES.lastOrNull()?.registerNewUncaughtExceptionHandler()
        }
    }

    private fun hasLogFile(): Boolean {
        return CafFileHandler.exists(crashLogPath)
    }

    private fun deleteLogFile() {
        if (hasLogFile()) {
            CafFileHandler.delete(crashLogPath)
        }
    }

    /**
     * Appends one object with the three keys to the stored array; any failure is printed and
     * swallowed so the crash path continues.
     */
    internal fun saveCrashLog(stackTrace: String, message: String, timestamp: String): Unit = synchronized(CRASH_LOG_LOCK) {
        try {
            val jsonArray = if (hasLogFile()) {
                JSONArray(readFileContent())
            } else {
                JSONArray()
            }
            val jsonObject = JSONObject().apply {
                put(CRASH_LOG_STACK_TRACE, stackTrace)
                put(CRASH_LOG_MESSAGE, message)
                put(CRASH_LOG_TIMESTAMP, timestamp)
            }
            jsonArray.put(jsonObject)
            CafFileHandler.write(
                path = crashLogPath,
                content = jsonArray.toString(),
            )
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Packs the three fields into one JSON string, sanitizes it and sends it as the stack trace;
     * the result is whatever the service callback reports, or false on any exception.
     */
    internal suspend fun sendLog(stackTrace: String, message: String, timestamp: String) =
        withContext(Dispatchers.IO) {
            try {
                val payload = JSONObject()
                payload.put(CRASH_LOG_STACK_TRACE, stackTrace)
                payload.put(CRASH_LOG_MESSAGE, message)
                payload.put(CRASH_LOG_TIMESTAMP, timestamp)

                val logState = CompletableDeferred<Boolean>()

                cafAnalyticsService.sendCrashlytics(
                    stackTrace = payload.toString().sanitizeInput()
                ) {
                    logState.complete(it)
                }
                // Suspends until the callback completes the deferred; if it never does, this waits
                // until the scope is cancelled.
                logState.await()
            } catch (e: Throwable) {
                false
            }
        }

    public companion object {
        /**
         * Shared by all instances; every initCrashlytics call overwrites it.
         */
        private var stage: CafStage? = null
        private const val CRASH_LOG_PATH = "crashlogs"
        private const val CRASH_LOG_STACK_TRACE = "stackTrace"
        private const val CRASH_LOG_MESSAGE = "message"
        private const val CRASH_LOG_TIMESTAMP = "timestamp"
        private val CAF_CRASHLYTICS_INSTANCES = CopyOnWriteArrayList<CafCrashlytics>()
        private val CRASH_LOG_LOCK = Any()
        internal var defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

        public fun initCrashlytics(
            internalStoragePath: String,
            sessionId: String,
            stage: String,
            sdkPlatform: CafSdkPlatform,
            mobileToken: String,
            personId: String?,
            sdkName: String,
            sdkVersion: String
        ): CafCrashlytics {
            // valueOf throws IllegalArgumentException for an unknown stage name, before any
            // instance or handler is set up.
            CafCrashlytics.stage = CafStage.valueOf(stage)
            return CafCrashlytics(
                cafAnalyticsService = CafAnalyticsModule.provideCafAnalytics(
                    sessionId = sessionId,
                    platform = sdkPlatform,
                    stage = CafCrashlytics.stage ?: CafStage.PROD,
                    mobileToken = mobileToken,
                    sdkName = sdkName,
                    sdkVersion = sdkVersion,
                    personId = personId
                ),
                internalStoragePath = internalStoragePath
            )
        }
    }
}

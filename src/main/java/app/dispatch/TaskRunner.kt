/*
 * Runs one deferred action chosen by an integer kind on three untyped captured values, so many
 * unrelated callbacks can be posted as the same Runnable type. Each numbered branch casts first,
 * second and third to the types it expects, so a kind paired with the wrong values fails with
 * ClassCastException only when run() executes. Several branches catch exceptions so they do not
 * escape run(). Examples are the billing branches, which pass them to ErrorReporter.report, and
 * the emoji branch, which hands them to its callback. Some branches update state shared with other
 * objects, such as the crash reporter's handled flags or the camera callback's surface fields.
 */
package app.dispatch

import analytics.AnalyticsSink
import analytics.PlayerHolder
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.MediaCodec
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.C0_2
import androidx.fragment.app.J0_2
import androidx.fragment.app.O0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.adapters.ValueHolder
import app.bridge.FlutterBridge
import app.bridge2.BridgeHolder
import app.bridge2.BridgeTask
import app.events.Defaults
import app.events.InternalLog
import app.lambdas.DispatchLambda
import app.stream.StreamController
import app.task.Preconditions
import app.task.Task
import billing.ActionCallback
import billing.BillingCallback
import billing.BillingClientBridge
import billing.BillingInvocationHandler
import billing.BillingInvocationHandler2
import billing.BillingVersion
import billing.ByteArrayUtils
import billing.ProductDetailsFetcher
import billing.ProductType
import billing.PurchaseLogger
import billing.SkuDetailsFetcher
import camera.SurfaceRequestInfo
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1iSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFi1lSDK
import com.dorlemex.documentdetector.controller.DocumentDetectorController
import com.dorlemex.documentdetector.controller.security.SecurityProvider
import com.facebook.FacebookRequestError
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.facebook.login.i
import com.facebook.login.n
import com.facebook.login.o
import com.jallelor.sdk.core.session2.try_
import compat.ListFactory
import core.SdkCore
import core.SdkFeature
import logging.LogLevel
import logging.LogTarget
import emoji.Bitmaps
import errors.SdkException
import errors.ServiceException
import futures.ResultFuture
import futures.SettableResult
import gating.ExecutionGate
import graphics.Transactions
import guards.ErrorReporter
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import immutable.ArrayUtils
import immutable.Items
import listeners.SurfaceListener
import logging.CameraLog
import monitoring.RequestListener
import monitoring.RequestMonitor
import ndk.CrashMessages
import ndk.NdkCrashReporter
import ndk.ReportTarget
import observers.LiveObserver
import requests.RequestHandle
import source.LoadData
import source.MediaPeriodKey
import state.ConfigKey
import state.SessionPersistenceHolder
import surface.SurfaceUtils
import tracking.MediaQueueTracker
import variables.DataType
import variables.VariableSync
import video.SurfaceSyncHolder
import work.WorkProcessor
import work.WorkRunner
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred tasks, chosen by [kind], on the three captured values.
 */
class TaskRunner(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {
    /**
     * The when has branches for kinds 0 through 28, and any other value falls to the final else
     * branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val loader = first as BackgroundEmojiLoader
                val callback = second as CameraLog
                val executor = third as ThreadPoolExecutor
                try {
                    // A null config throws here, and the catch below turns that into a callback
                    // error rather than leaving the load pending.
                    val config = Bitmaps.callback(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.loader as FontMetadataLoader
                    // The metadata loader's executor is assigned while holding that loader's own
                    // lock, so code that reads the executor under the same lock sees a consistent
                    // value.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    config.loader.load(EmojiLoadCallback(callback, executor))
                } catch (e: Throwable) {
                    // Any failure, including the missing-provider RuntimeException, goes to
                    // callback.error, and the executor is then shut down so its threads do not
                    // keep running for a load that never started.
                    callback.error(e)
                    executor.shutdown()
                }
            }

            1 -> {
                val clientRef = first as Ref.ObjectRef<*>
                val billingVersion = second as BillingVersion
                val context = third as Context
                // The whole query is skipped when ErrorReporter.isDisabled returns true for
                // PurchaseLogger; otherwise anything thrown by the query is passed to
                // ErrorReporter.report instead of escaping run().
                if (!ErrorReporter.isDisabled(PurchaseLogger::class.java)) {
                    try {
                        (clientRef.element as BillingClientBridge).queryProducts(ProductType.SUBS, BillingCallback(billingVersion, context, 1))
                    } catch (e: Throwable) {
                        ErrorReporter.report(PurchaseLogger::class.java, e)
                    }
                }
            }

            2 -> {
                val fetcher = first as SkuDetailsFetcher
                val productType = second as ProductType
                val completionHandler = third as Runnable
                if (!ErrorReporter.isDisabled(SkuDetailsFetcher::class.java)) {
                    try {
                        // A dynamic proxy implementing fetcher.listenerClass is built so the
                        // billing client's listener calls are routed to BillingInvocationHandler,
                        // which carries the product type and the completion Runnable.
                        val proxy = Proxy.newProxyInstance(fetcher.listenerClass.classLoader, arrayOf(fetcher.listenerClass),
                            BillingInvocationHandler(fetcher, productType, completionHandler))
                        val clientClass = fetcher.billingClientClass
                        val queryMethod = fetcher.queryMethod
                        var billingClient: Any? = null
                        // billingClient stays null when the fetcher is disabled or its getter
                        // throws, and the reflective query below is then attempted with a null
                        // receiver.
                        if (!ErrorReporter.isDisabled(fetcher)) {
                            try {
                                billingClient = fetcher.billingClient
                            } catch (e: Throwable) {
                                ErrorReporter.report(fetcher, e)
                            }
                        }
                        // The query method is called reflectively with the product type's value
                        // and the proxy as arguments.
                        ByteArrayUtils.invokeMethod(clientClass, billingClient, queryMethod, productType.value, proxy)
                    } catch (e: Throwable) {
                        ErrorReporter.report(SkuDetailsFetcher::class.java, e)
                    }
                }
            }

            3 -> {
                val fetcher = first as ProductDetailsFetcher
                val productType = second as ProductType
                val completionHandler = third as Runnable
                if (!ErrorReporter.isDisabled(ProductDetailsFetcher::class.java)) {
                    try {
                        val proxy = Proxy.newProxyInstance(fetcher.listenerClass.classLoader, arrayOf(fetcher.listenerClass),
                            BillingInvocationHandler2(fetcher, arrayOf(productType, completionHandler)))
                        val clientClass = fetcher.billingClientClass
                        val queryMethod = fetcher.queryMethod
                        val billingClient: Any? = if (!ErrorReporter.isDisabled(fetcher)) {
                            try {
                                fetcher.billingClient
                            } catch (e: Throwable) {
                                ErrorReporter.report(fetcher, e)
                                null
                            }
                        } else {
                            null
                        }
                        val builderClass = fetcher.paramsBuilderClass
                        // The query parameters are built reflectively in three chained calls: the
                        // static new-builder method on paramsClass with no arguments, then the
                        // set-product-type method on that builder with productType.value, then the
                        // build method on the result. Any failure reports to ErrorReporter and
                        // leaves params null.
                        val params: Any? = if (ErrorReporter.isDisabled(fetcher)) {
                            null
                        } else {
                            try {
                                val paramsClass = fetcher.paramsClass
                                val newBuilderMethod = fetcher.newBuilderMethod
                                val noArgs = arrayOfNulls<Any>(0)
                                ByteArrayUtils.invokeMethod(builderClass,
                                    ByteArrayUtils.invokeMethod(builderClass,
                                        ByteArrayUtils.invokeMethod(paramsClass, null, newBuilderMethod, *noArgs),
                                        fetcher.setProductTypeMethod, productType.value),
                                    fetcher.buildMethod)
                            } catch (e: Throwable) {
                                ErrorReporter.report(fetcher, e)
                                null
                            }
                        }
                        // The query is still invoked when params or billingClient is null, so
                        // failures in the steps above surface only through this call or the outer
                        // catch.
                        ByteArrayUtils.invokeMethod(clientClass, billingClient, queryMethod, params, proxy)
                    } catch (e: Throwable) {
                        ErrorReporter.report(ProductDetailsFetcher::class.java, e)
                    }
                }
            }

            4 -> {
                val monitor = first as RequestMonitor
                // Logs the finished listener, then removes the request handle passed as third from
                // the monitor's listener list; an absent handle leaves the list unchanged.
                Log.d("RequestMonitor", "RequestListener " + (second as RequestListener?) + " done " + monitor)
                (monitor.listeners as MutableList<Any?>).remove(third as RequestHandle?)
            }

            5 -> {
                val bridgeRef = FlutterBridge.instanceRef
                (first as io.flutter.plugin.common.s_2).a(second as String?, third, null)
            }

            6 -> {
                (first as DocumentDetectorController).a(second as String?, third as String?)
            }

            7 -> {
                // The old observer is removed before the new one is added, so the LiveData never
                // notifies both; a null second means there is nothing to remove. observeForever is
                // not tied to a lifecycle, so the new observer stays until removed.
                val liveData: LiveData<*> = (first as ValueHolder).value as MutableLiveData<*>
                val oldObserver = second as LiveObserver?
                if (oldObserver != null) {
                    liveData.removeObserver(oldObserver)
                }
                liveData.observeForever(third as LiveObserver)
            }

            8 -> {
                val processor = first as WorkProcessor
                val future: ResultFuture<*> = second as SettableResult<*>
                val runner = third as WorkRunner
                // Defaults to true, so an interrupted wait or a failed future still reports that
                // the work should be rescheduled.
                var shouldReschedule = true
                try {
                    // get() blocks until the future completes.
                    shouldReschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                    // keeps the default of rescheduling
                } catch (e: ExecutionException) {
                    // keeps the default of rescheduling
                }
                // The map lookup, removal and listener notification happen under processor.lock.
                // The work entry is removed only if it is still this exact runner, compared by
                // identity, so a newer runner registered under the same id is kept.
                synchronized(processor.lock) {
                    val workId = Defaults.lookup(runner.spec)
                    val workSpecId = workId.workSpecId
                    if (processor.findWork(workSpecId) === runner) {
                        processor.removeWork(workSpecId)
                    }
                    androidx.work.s_2.d().a(WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + shouldReschedule)
                    for (listener in processor.listeners) {
                        listener.onExecuted(workId, shouldReschedule)
                    }
                }
            }

            9 -> {
                val call = (first as ValueHolder).call as HttpCall
                // Cancellation is checked before choosing a callback, so a canceled call reports
                // IOException("Canceled") even when a response was delivered in third.
                val canceled = call.delegate.isCanceled()
                val callback = second as HttpCallback
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, third as HttpResponse?)
                }
            }

            10 -> {
                val call = (first as ValueHolder).call as HttpCall?
                (second as HttpCallback).onFailure(call, third as Throwable?)
            }

            11 -> {
                (first as SecurityProvider).installProvider(second as CountDownLatch?, third as AtomicBoolean?)
            }

            12 -> {
                val reporter = first as NdkCrashReporter
                val sdkCore = second as SdkCore
                val reportTarget = third as ReportTarget
                // With no stored crash, nothing is sent, but the handled flag for this target is
                // still set further down.
                val crashLog = reporter.lastCrash
                if (crashLog != null) {
                    val lastViewEvent = reporter.lastViewEvent
                    val userInfo = reporter.lastUserInfo
                    val networkInfo = reporter.lastNetworkInfo
                    val signalName = crashLog.signalName
                    val message = String.format(Locale.US, "NDK crash detected with signal: %s", signalName)
                    // Ordinal 0 selects the RUM path, which needs a last view event, and ordinal 1
                    // selects the logs path; any other ordinal sends nothing.
                    val ordinal = reportTarget.ordinal
                    val sourceType = reporter.sourceType
                    val timestamp = crashLog.timestamp
                    val stacktrace = crashLog.stacktrace
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            val attributes: Map<String, Any?>
                            if (lastViewEvent != null) {
                                // Application, session and view ids are read from the last view
                                // event; a parse error is logged as a maintainer warning and
                                // yields three nulls.
                                val viewEventData: Triple<String?, String?, String?> = try {
                                    val reader = DispatchLambda(lastViewEvent, 5)
                                    val applicationId = reader.invoke("application") as String?
                                    val sessionId = reader.invoke("session") as String?
                                    val viewId = reader.invoke("view") as String?
                                    Triple(applicationId, sessionId, viewId)
                                } catch (e: Exception) {
                                    InternalLog.log(reporter.internalLogger, LogLevel.WARN, LogTarget.MAINTAINER,
                                        CrashMessages.viewEventParseError, e, false)
                                    Triple(null, null, null)
                                }
                                val (applicationId, sessionId, viewId) = viewEventData
                                // The ids are attached only when all three are present. For
                                // example, with a session id missing, the attributes hold just the
                                // stack and the source type.
                                attributes = if (applicationId != null && sessionId != null && viewId != null) {
                                    mapOf("session_id" to sessionId, "application_id" to applicationId, "view.id" to viewId,
                                        "error.stack" to stacktrace, "error.source_type" to sourceType)
                                } else {
                                    mapOf("error.stack" to stacktrace, "error.source_type" to sourceType)
                                }
                            } else {
                                attributes = mapOf("error.stack" to stacktrace, "error.source_type" to sourceType)
                            }
                            // When the "logs" feature is not registered, the crash is not sent and
                            // an info message goes to the user log instead.
                            val logsFeature = sdkCore.getFeature("logs")
                            if (logsFeature != null) {
                                val event = mapOf("loggerName" to "ndk_crash", "type" to "ndk_crash", "message" to message,
                                    "attributes" to attributes, "timestamp" to timestamp,
                                    "networkInfo" to networkInfo, "userInfo" to userInfo)
                                (logsFeature as SdkFeature).sendEvent(event)
                            } else {
                                InternalLog.log(reporter.internalLogger, LogLevel.INFO, LogTarget.USER,
                                    CrashMessages.logsFeatureMissing, null, false)
                            }
                        }
                    } else if (lastViewEvent != null) {
                        // The RUM event also carries the time since app start and the raw last
                        // view event; a missing "rum" feature only logs an info message.
                        val rumFeature = sdkCore.getFeature("rum")
                        if (rumFeature != null) {
                            val event = mapOf("type" to "ndk_crash", "sourceType" to sourceType,
                                "timestamp" to timestamp, "timeSinceAppStartMs" to crashLog.timeSinceAppStartMs,
                                "signalName" to signalName, "stacktrace" to stacktrace, "message" to message,
                                "lastViewEvent" to lastViewEvent)
                            (rumFeature as SdkFeature).sendEvent(event)
                        } else {
                            InternalLog.log(reporter.internalLogger, LogLevel.INFO, LogTarget.USER,
                                CrashMessages.rumFeatureMissing, null, false)
                        }
                    }
                }
                // The flag for the current target is set whether or not a crash was found, so each
                // target counts as handled after one run.
                val targetOrdinal = reportTarget.ordinal
                if (targetOrdinal != 0) {
                    if (targetOrdinal == 1) {
                        reporter.logsHandled = true
                    }
                } else {
                    reporter.rumHandled = true
                }
                // Once both targets got the crash, the stored data is released
                if (reporter.rumHandled && reporter.logsHandled) {
                    reporter.lastViewEvent = null
                    reporter.lastNetworkInfo = null
                    reporter.lastUserInfo = null
                    reporter.lastCrash = null
                }
            }

            13 -> {
                // Runs second when the session holder reports it persisted, otherwise third;
                // exactly one of the two runs.
                if ((first as SessionPersistenceHolder).persisted) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
            }

            14 -> {
                (first as KeyLookupHandler).handleEntry(second as ConfigKey?, third as Map.Entry<*, *>?)
            }

            15 -> {
                // Runs second when the gate is open, otherwise third.
                if ((first as ExecutionGate).open) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
            }

            16 -> {
                val handler = first as CustomTabLoginMethodHandler
                val request = second as LoginClient.Request
                val values = third as Bundle
                // On success onComplete gets the bundle and no error; an SdkException instead
                // calls onComplete with a null bundle and the exception.
                try {
                    handler.i(request, values)
                    handler.onComplete(request, values, null)
                } catch (e: SdkException) {
                    handler.onComplete(request, null, e)
                }
            }

            17 -> {
                val handler = first as NativeAppLoginMethodHandler
                val request = second as LoginClient.Request
                val extras = third as Bundle
                // A ServiceException is matched first and passes its request error's type, message
                // and code, the code converted to a string. Any other SdkException passes only its
                // message, with null type and code.
                try {
                    handler.i(request, extras)
                    handler.o(request, extras)
                } catch (e: ServiceException) {
                    val requestError: FacebookRequestError = e.requestError
                    handler.n(request, requestError.errorType, requestError.errorMessage, requestError.errorCode.toString())
                } catch (e: SdkException) {
                    handler.n(request, null, e.message, null)
                }
            }

            18 -> {
                val holder = first as SurfaceSyncHolder
                val rootSurfaceControl = (second as SurfaceView).rootSurfaceControl
                // Without a root surface control nothing happens, and the task in third is not run
                // either.
                if (rootSurfaceControl != null) {
                    val syncGroup = ListFactory.create()
                    holder.syncGroup = syncGroup
                    // checkState throws if the root surface control cannot be added to the new
                    // sync group, and in that case the task and the transaction below are skipped.
                    Preconditions.checkState(syncGroup.add(rootSurfaceControl, ActionCallback(23)))
                    (third as Task).run()
                    // The task runs before the root surface control gets a fresh transaction, so
                    // changes made by the task are part of what that transaction applies.
                    SurfaceUtils.apply(rootSurfaceControl, Transactions.create())
                }
            }

            19 -> {
                val callback = (first as StreamController).callback
                // Any earlier request is cancelled before the new one is looked at.
                callback.cancelPreviousRequest()
                val surfaceProvided = callback.surfaceProvided
                val request = second as SurfaceRequestInfo
                // If a surface was already marked provided, the flag is cleared and this request
                // is cancelled and completed with null rather than stored.
                if (surfaceProvided) {
                    callback.surfaceProvided = false
                    request.cancel()
                    request.completer.set(null)
                } else {
                    callback.surfaceRequest = request
                    callback.completionListener = third as SurfaceListener?
                    val size = request.resolution
                    callback.targetSize = size
                    // surfaceSet is reset so tryToComplete treats the stored request as not yet
                    // served.
                    callback.surfaceSet = false
                    // When the current surface cannot satisfy the request, the holder is resized
                    // to the requested resolution to prompt creation of a new surface, which then
                    // completes the request.
                    if (!callback.tryToComplete()) {
                        CameraLog.warn("SurfaceViewImpl", "Wait for new Surface creation.")
                        callback.owner.surfaceView.holder.setFixedSize(size.width, size.height)
                    }
                }
            }

            20 -> {
                val task = first as BridgeTask
                val items = (second as Items).items()
                val mediaItemHolder = task.analytics as PlayerHolder
                val player = mediaItemHolder.player
                val tracker = mediaItemHolder.queueTracker
                // The queue is replaced by a copy of the items. With an empty list the playing and
                // reading periods keep their previous values.
                tracker.queue = ArrayUtils.copyOf(items)
                if (!items.isEmpty()) {
                    tracker.playingPeriod = items[0]
                    tracker.readingPeriod = third as MediaPeriodKey
                }
                // The current period is computed only when none is set, from the player, the new
                // queue, the playing period and the tracker's period.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = MediaQueueTracker.findCurrentPeriod(player, tracker.queue, tracker.playingPeriod, tracker.period)
                }
                // Tracker state is recomputed against the player's current timeline after the
                // queue changes above.
                tracker.update(player.currentTimeline)
            }

            21 -> {
                val sink = (first as BridgeHolder).owner.analytics as AnalyticsSink
                val pair = second as Pair<*, *>
                // The pair carries the window index first and a nullable media period key second.
                val windowIndex = pair.first as Int
                val periodKey = pair.second as MediaPeriodKey?
                (sink as PlayerHolder).reportMediaEvent(windowIndex, periodKey, third as LoadData?)
            }

            22 -> {
                val client = (first as VariableSync).client
                // Sends the JSON array in third as variables data for the given context, with null
                // for the final argument.
                client.send(second as Context?, DataType.VARIABLES, third as org.json.JSONArray?, null)
            }

            23 -> {
                val container = first as ViewGroup
                val effect = third as androidx.fragment.app.f_2
                // The view in second leaves the container's transition state before the effect in
                // third is processed.
                container.endViewTransition(second as View?)
                effect.c.a.c(effect)
            }

            24 -> {
                val controller = third as androidx.fragment.app.p_2
                C0_2.a((first as O0_2).c, (second as O0_2).c, controller.o, controller.n)
            }

            25 -> {
                val impl = first as J0_2
                val lastInEpicenterRect = third as Rect
                impl.k(second as View?, lastInEpicenterRect)
            }

            26 -> {
                AFb1vSDK.a(first as AFb1vSDK?, second as Context?, third as Intent?)
            }

            27 -> {
                AFd1iSDK.a(first as AFd1iSDK?, second as Throwable?, third as String?)
            }

            28 -> {
                AFi1aSDK.d(first as AFi1aSDK?, second as AFi1lSDK?, third as Runnable?)
            }

            else -> {
                // Every kind not matched above reaches this branch, so a mistyped kind ends up
                // here and fails on the casts.
                try_.b(first as try_?, second as ByteArray?, third as MediaCodec.BufferInfo?)
            }
        }
    }
}

/*
 * Packs an integer opcode and two untyped slots into one Runnable, so many unrelated actions can
 * be carried by a single class. When run, the switch on opcode casts receiver and argument to the
 * types that case expects. It then either forwards them to a static helper or performs a few steps
 * inline. Whoever creates an instance must pair each opcode with matching receiver and argument
 * types, because a mismatch only shows up at run time as a ClassCastException. Every value outside
 * 0 to 28 falls into the last branch.
 */
package com.jallelor.sdk.api

import model.StateSnapshot

import adapters.PlayerListenerRelay
import adapters.StageHolder

import task.Platform
import task.ValueConsumer

import upload.SessionContext

import bridge.AppLaunchTracker
import bridge.PlayerWrapper
import bridge.SnapshotEvent

import events.EventAction
import events.EventCollector

import device.LazyMessage

import pool.WorkerPool

import session.TrackingState

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.SensorManager
import android.os.HandlerThread
import android.view.View
import android.webkit.WebView

import androidx.activity.OnBackPressedDispatcher
import androidx.media3.common.b_2

import com.datadog.android.rum.internal.domain.scope.RumRawEvent
import com.datadog.android.rum.internal.monitor.DatadogRumMonitor
import com.google.android.gms.tasks.TaskCompletionSource
import com.jallelor.sdk.core.dispatch.SurfaceHandler
import com.jallelor.sdk.core.dispatch.TextureHandler
import com.jallelor.sdk.core.flow.FlowState
import com.jallelor.sdk.core.flow2.FlowHandler
import com.jallelor.sdk.core.web.WebMessage
import com.jallelor.sdk.core.threading.ThreadController
import com.optimove.android.main.sdk_configs.ConfigsFetcher
import com.optimove.android.main.sdk_configs.configs.Configs
import com.tekartik.sqflite.e_2
import com.tekartik.sqflite.f_2
import com.tekartik.sqflite.g_2

import extractor.ExtractorCallback

import writer.AsyncWriter

import pipeline.PipelineStage
import pipeline.StageOutput

import io.caf.sdk.flutter.CafSdkPlugin
import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.webviewflutter.JavaScriptChannel
import io.intercom.android.sdk.databinding.IntercomFragmentHelpCenterArticleBinding
import io.intercom.android.sdk.helpcenter.articles.`ArticleFragment$renderContent$1$2`
import io.intercom.android.sdk.overlay.OverlayPresenter
import io.seon.androidsdk.service.Z_2
import io.seon.androidsdk.service.g0_2
import io.seon.androidsdk.service.o_2

import input.InputData

import compat.BackInvokerHost

import storage.BatchFileWriter

import serialization.Serializer

import logging.InternalLogger
import logging.LogLevel
import logging.LogTarget

import app.events.InternalLog

import files.FileOrchestrator

import persistence.BatchWriter

import host.ContextHolder

/**
 * Runnable that performs one of several deferred calls, selected by [opcode],
 * on [receiver] with [argument].
 */
class DeferredCall(
    @JvmField val opcode: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Builds an opcode-18 call with the relay as receiver and the attributes as argument; tracker
     * is accepted but not stored anywhere.
     */
    constructor(relay: PlayerListenerRelay, attributes: b_2, tracker: AppLaunchTracker) : this(18, relay, attributes)

    override fun run() {
        when (opcode) {
            0 -> NativeBridge.postToWebView(receiver as WebView, argument as WebMessage)
            1 -> SurfaceHandler.runTask(receiver as SurfaceHandler, argument as Runnable)
            2 -> SurfaceHandler.handleSurfaceTexture(receiver as SurfaceHandler, argument as SurfaceTexture)
            3 -> TextureHandler.handleSurfaceTexture(receiver as TextureHandler, argument as SurfaceTexture)
            4 -> TextureHandler.runTask(receiver as TextureHandler, argument as Runnable)
            5 -> FlowHandler.handleState(receiver as FlowHandler, argument as FlowState)
            6 -> {
                val exception = argument as Exception
                ThreadController.handleException(receiver as ThreadController, exception)
            }

            7 -> ThreadController.handleThread(receiver as ThreadController, argument as HandlerThread)
            8 -> ConfigsFetcher.c(receiver as ConfigsFetcher, argument as Configs)
            // The task's b runs before the task is recorded in worker.f, and worker.e runs last,
            // so worker.f already holds this task by the time worker.e runs.
            9 -> {
                val worker = receiver as g_2
                val task = argument as f_2
                task.b.run()
                worker.f = task
                worker.e.run()
            }

            10 -> {
                val pool = receiver as WorkerPool
                val worker = argument as g_2
                // Everything below runs under the pool's monitor, so moving the worker between
                // sets and draining pending work cannot interleave with another opcode-10 run for
                // the same pool.
                synchronized(pool) {
                    // Move the finished worker back to the idle set, then let every idle worker pick up work.
                    val idle = HashSet(pool.idleWorkers as HashSet<g_2>)
                    (pool.busyWorkers as HashSet<Any?>).remove(worker)
                    (pool.idleWorkers as HashSet<Any?>).add(worker)
                    val finished = worker.f
                    val entry = finished?.a
                    // The workersByKey entry keyed by worker.f?.a() is removed only for a finished
                    // task whose a is missing or whose handler's j() returns false. When worker.f
                    // is null, that key is null and nothing is removed.
                    if (finished == null || entry == null || !(entry.handler as e_2).j()) {
                        if (worker.f?.a() != null) {
                            (pool.workersByKey as HashMap<Any?, Any?>).remove(worker.f?.a())
                        }
                    }
                    // The idle copy was taken before this worker was added, so runPending reaches
                    // this worker once here and each previously idle worker once in the loop,
                    // never any worker twice.
                    pool.runPending(worker)
                    for (other in idle) {
                        pool.runPending(other)
                    }
                }
            }

            11 -> (receiver as ValueConsumer).accept(argument)
            12 -> (receiver as ExtractorCallback).handle(argument as InputData)
            13 -> {
                val monitor = receiver as DatadogRumMonitor
                val event = argument as RumRawEvent
                DatadogRumMonitor.l
                // The event is handled while holding monitor.g's lock, and the delayed post of
                // monitor.h follows outside that lock, once for every event handled.
                synchronized(monitor.g) {
                    monitor.C(event)
                }
                monitor.c.postDelayed(monitor.h, DatadogRumMonitor.k)
            }

            14 -> {
                DatadogRumMonitor.l
                val monitor = receiver as DatadogRumMonitor
                val callback = argument as (Any?) -> Any?
                val rootScope: com.datadog.android.rum.internal.domain.scope.b_2? = monitor.g
                // sessionId stays null unless the root scope, its c() scope and that scope's
                // context all exist, tracking is not NOT_TRACKED, and the id differs from
                // SessionContext.EMPTY_ID. Example: a context in NOT_TRACKED state passes null,
                // and the callback is invoked in every case.
                var sessionId: Any? = null
                if (rootScope != null) {
                    val scope = rootScope.c()
                    if (scope != null) {
                        val context = scope.currentContext()
                        if (context != null) {
                            if (context.trackingState != TrackingState.NOT_TRACKED) {
                                val id = context.id
                                if (id != SessionContext.EMPTY_ID) {
                                    sessionId = id
                                }
                            }
                        }
                    }
                }
                callback.invoke(sessionId)
            }

            15 -> BackInvokerHost.`_access$addObserverForBackInvoker`(
                receiver as BackInvokerHost,
                argument as OnBackPressedDispatcher
            )

            16 -> {
                ((receiver as StageHolder).stage as PipelineStage).output as StageOutput
            }

            17 -> {
                val relay = receiver as PlayerListenerRelay
                Platform.level
                val player = (relay.target as PlayerWrapper).player
                val snapshot = argument as StateSnapshot
                // The snapshot is stored on the player before listeners are sent event 25, so a
                // listener that reads player.snapshot sees the new value.
                player.snapshot = snapshot
                val event = SnapshotEvent(snapshot)
                player.listeners.send(25, event)
            }

            18 -> {
                val relay = receiver as PlayerListenerRelay
                Platform.level
                val player = (relay.target as PlayerWrapper).player
                // As with opcode 17, the new attributes are assigned before the collector sends
                // event 1017, so the event follows the stored state.
                player.attributes = argument as b_2
                val collector = player.collector as EventCollector
                collector.sendEvent(collector.newEventContext(), 1017, EventAction(18))
            }

            19 -> {
                val asyncWriter = receiver as AsyncWriter
                val element = argument
                val batchWriter = asyncWriter.delegate as BatchFileWriter
                val bytes = android.support.v4.media.session.e_2.C(
                    batchWriter.serializer as Serializer,
                    element,
                    batchWriter.logger as InternalLogger
                )
                // A null result from serialization skips the write entirely, and nothing is logged
                // in this branch.
                if (bytes != null) {
                    // Locking on batchWriter keeps the size check, file lookup and write of one
                    // item together against other opcode-19 runs that share the same writer.
                    synchronized(batchWriter) {
                        val length = bytes.size
                        // Oversized items are reported instead of written.
                        if (length > 524288L) {
                            // The limit is 524288 bytes (512 KiB) and is inclusive. A 524288-byte
                            // item is written, while a 524289-byte one becomes an ERROR sent to
                            // both the user and telemetry targets, with a LazyMessage built from
                            // the length.
                            val targets = listOf(LogTarget.USER, LogTarget.TELEMETRY)
                            val message = LazyMessage(length, 4, batchWriter)
                            InternalLog.log(
                                batchWriter.logger as InternalLogger,
                                LogLevel.ERROR,
                                targets,
                                message,
                                null
                            )
                        } else {
                            val file = (batchWriter.orchestrator as FileOrchestrator).getWritableFile(false)
                            // getWritableFile(false) may return null, in which case the serialized
                            // item is dropped without a log entry.
                            if (file != null) {
                                (batchWriter.fileWriter as BatchWriter).writeData(file, bytes, false)
                            }
                        }
                    }
                }
            }

            20 -> {
                // the steps list's crossfade, second phase: the pending view goes, the completed one fades in
                (receiver as View).visibility = View.GONE
                (argument as View).animate().alpha(1f).setDuration(300L).start()
            }
            21 -> CafSdkPlugin.b(receiver as CafSdkPlugin, argument as Map<String, Any>)
            22 -> {
                val completion = argument as TaskCompletionSource<Any?>
                FlutterFirebaseAuthPlugin.x(receiver as FlutterFirebaseAuthPlugin, completion)
            }

            23 -> FlutterFirebaseCorePlugin.k(argument as TaskCompletionSource<Any?>, receiver as String)
            24 -> JavaScriptChannel.a(receiver as JavaScriptChannel, argument as String)
            25 -> `ArticleFragment$renderContent$1$2`.a(
                receiver as IntercomFragmentHelpCenterArticleBinding,
                argument as `ArticleFragment$renderContent$1$2`
            )

            26 -> OverlayPresenter.h(receiver as OverlayPresenter, argument as View)
            27 -> {
                val locationService = receiver as o_2
                // Each provider is registered with a minimum distance of 0 and the service itself
                // as listener, and s is set after every registration. An empty list registers
                // nothing and leaves s unchanged.
                for (provider in argument as ArrayList<String>) {
                    locationService.h.requestLocationUpdates(provider, locationService.j(provider), 0.0f, locationService)
                    locationService.s = true
                }
            }

            28 -> {
                val sensorService = receiver as Z_2
                // The application context is used rather than the passed Context. The nullable
                // cast stores null instead of throwing when no sensor service is returned.
                sensorService.a = (argument as Context).applicationContext.getSystemService("sensor") as SensorManager?
            }

            else -> {
                // Reached for opcode 29 and for every other value not matched above, including
                // negative ones.
                val service = receiver as g0_2
                service.g = Z_2((argument as ContextHolder).context as Context)
            }
        }
    }
}

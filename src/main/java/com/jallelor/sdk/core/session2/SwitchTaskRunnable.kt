/*
 * Runs one of thirteen unrelated actions, chosen by the task index, on three untyped captured
 * arguments, and casts each argument to the type that branch expects. Two branches handle a small
 * binary file named "anonymous_id_key". One encodes two fields as type-length-value records and
 * writes them joined by a separator. The other reads the file back, parses the fields, checks
 * their count and hands the decoded UUID to a callback. Other branches register a capture callback
 * with its executor, submit a deadline-bound request to a capture pipeline, or start a
 * focus-and-metering run with its timeout and auto-cancel schedules. The remaining branches
 * forward their arguments to helpers.
 */
package com.jallelor.sdk.core.session2

import bytes.ByteArrayUtils
import app.lambdas.MultiCaseLambda
import cameracore.CameraOperationException
import cameracore.MeteringAction
import cameraimpl.ExecutorListener
import anonid.ApiClient
import camlog.CameraLog
import support.CameraHost
import support.KeyCharMap
import support.EventMetaSerializer
import capture.CaptureListener
import logging.SdkLogger
import logging.LogLevel
import logging.LogTarget
import datastore.AnonymousIdStore
import app.sync.MessageQueue
import push.MessageVerifier
import requests.ConfigsRequest
import extractors.ExtractorLoader
import files.FileExt
import app.holder.TaggedHolder
import persistence.FileConfig
import persistence.SizeLimitError
import persistence.StorageError
import fileio.FileWriter2
import fields.FieldRecord
import fields.FieldType
import fields.ParseError
import fields.UnknownFieldError
import app.events.InternalLog
import results.DeserializedResult
import camera2.Camera2Pipeline
import camera2.CameraSession
import camera2.CropRegionProvider
import camera2.FocusMeteringController
import camera2.FocusMeteringRequest
import camera2.ScheduledTask
import camera2compat.SessionCallbackAdapter
import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.MeteringRectangle
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.ArrayMap
import android.util.Rational
import android.view.Surface
import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.optimove.android.main.sdk_configs.ConfigsFetcher
import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthUser
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import java.nio.ByteBuffer
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import androidx.concurrent.futures.j_2

/**
 * Runs one of several deferred tasks, chosen by [taskId], on the captured arguments.
 */
class SwitchTaskRunnable(val target: Any?, val firstArg: Any?, val secondArg: Any?, val taskId: Int) : Runnable {
    /**
     * The suppression covers the generic casts the branches make, such as
     * AtomicReference<CaptureListener?>, HashSet<Any?> and ArrayMap<Any?, Executor>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // None of the casts are checked beforehand, so pairing a taskId with the wrong arguments
        // throws ClassCastException when run() executes, not when the runnable is built. Any
        // taskId outside 0..11 falls through to the surface-prepared branch.
        when (taskId) {
            0 -> HandlerThreadOwner.runOnHandlerThread((target as HandlerThreadOwner), (firstArg as Handler), (secondArg as HandlerThread))
            // Branches 1 and 4 to 7 only cast and forward. The argument order differs per helper:
            // branch 5 passes the app before the completion source, while branch 6 passes it
            // after.
            1 -> ConfigsFetcher.a(
                target as ConfigsFetcher,
                firstArg as ConfigsRequest,
                secondArg as ExtractorLoader
            )
            2 -> {
                val store = target as AnonymousIdStore
                val endpointUuid: UUID = firstArg as UUID
                val message = secondArg as EventMetaSerializer

                // The config comes from store.quaternary here, while the reading branch takes it
                // from store.tertiary. Both build the file path from storage name, directory and
                // the fixed key name, so the two paths match only if those configs agree.
                val config = store.quaternary as FileConfig
                val fp = config.internalLogger
                val anonIdFile = config.fileStorage.resolveFile(
                    config.storageName,
                    config.directory,
                    "anonymous_id_key"
                )
                // Each field is written as a 2-byte type id, a 4-byte length and the data.
                val anonIdmessage: ByteArray? = run {
                    // ByteBuffer writes big-endian by default, so this field's payload is the four
                    // bytes 00 00 00 00.
                    val fieldData: ByteArray = ByteBuffer.allocate(Int.SIZE_BYTES).putInt(0).array()
                    if (fieldData.size == 0) {
                        return@run null
                    }

                    // The 6 extra bytes are the 2-byte type id plus the 4-byte length, so this
                    // 4-byte payload gives a 10-byte field.
                    val fieldMessageSize = 6 + fieldData.size
                    // A field above the 10485760-byte cap is logged as a warning and dropped, and
                    // a null here later skips the file write.
                    if (fieldMessageSize > 10485760) {
                        InternalLog.log(
                            fp,
                            LogLevel.WARN,
                            LogTarget.MAINTAINER,
                            SizeLimitError(
                                10485760,
                                fieldMessageSize,
                                1
                            ),
                            null,
                            false
                        )
                        return@run null
                    }

                    // The resulting layout is 00 00 (type 0), 00 00 00 04 (length) and then the
                    // four payload bytes, all big-endian, which is the layout the reading branch
                    // slices apart.
                    ByteBuffer.allocate(fieldMessageSize)
                        .putShort(0.toShort())
                        .putInt(fieldData.size)
                        .put(fieldData)
                        .array()
                }
                val endpointMessage: ByteArray? = run {
                    // A null from the serializer is logged as a serialization failure. An empty
                    // string yields no field and nothing is logged.
                    val endpoint: String? = message.serialize(endpointUuid)
                    val fieldData: ByteArray? = endpoint?.toByteArray(Charsets.UTF_8)

                    if (fieldData == null) {
                        InternalLog.log(
                            fp,
                            LogLevel.ERROR,
                            LogTarget.MAINTAINER,
                            StorageError.serializationFailed,
                            null,
                            false
                        )
                        return@run null
                    } else if (fieldData.size == 0) {
                        return@run null
                    }

                    // For example, a 36-byte UTF-8 endpoint string produces a 42-byte field.
                    val fieldMessageSize = 6 + fieldData.size
                    if (fieldMessageSize > 10485760) {
                        InternalLog.log(
                            fp,
                            LogLevel.WARN,
                            LogTarget.MAINTAINER,
                            SizeLimitError(
                                10485760,
                                fieldMessageSize,
                                1
                            ),
                            null,
                            false
                        )
                        return@run null
                    }

                    // Type id 1 marks this as the second field, after the type-0 field written
                    // above.
                    ByteBuffer.allocate(fieldMessageSize)
                        .putShort(1.toShort())
                        .putInt(fieldData.size)
                        .put(fieldData)
                        .array()
                }

                // The file is written only when both fields encoded. Otherwise the existing file
                // is left as it was, and the only trace is whatever was logged above.
                if (anonIdmessage != null && endpointMessage != null) {
                    // The two encoded fields are combined with FileConfig.separator, in this
                    // order, before the write.
                    val mergedArray = ByteArrayUtils.joinBytes(
                        listOf(anonIdmessage, endpointMessage),
                        FileConfig.separator,
                        ByteArray(0),
                        ByteArray(0),
                        fp
                    )
                    (config.fileHandler as FileWriter2).writeData(anonIdFile, mergedArray, false)
                }
            }
            3 -> {
                val store = target as AnonymousIdStore
                val extractor: CameraHost = firstArg as CameraHost
                val anonIdContinuation = secondArg as ApiClient

                val config2 = store.tertiary as FileConfig
                val anonIdFile = config2.fileStorage.resolveFile(
                    config2.storageName,
                    config2.directory,
                    "anonymous_id_key"
                )
                // If the file is missing, the callback receives null and the branch ends without
                // reading anything.
                val anonIdFileExists = FileExt.existsSafe(anonIdFile, config2.internalLogger)
                // Each normal exit of this branch invokes this callback exactly once, either with
                // null or with the decoded UUID. An exception thrown by a cast or by the read
                // skips it.
                val continuation = anonIdContinuation.callback as MultiCaseLambda
                if (!anonIdFileExists) {
                    continuation.invoke(null)
                    return
                }

                val parseError = config2.fileHandler as TaggedHolder
                // The whole file is read into memory, and the loop below walks it with a moving
                // offset.
                val record: ByteArray = (parseError.secondary as FileWriter2).readData(anonIdFile) as ByteArray
                val fields: MutableList<FieldRecord> = mutableListOf()
                // Each loop pass consumes one complete field and moves this offset to the byte
                // after it. Reaching the end of the data exactly is the clean way out.
                var nextParseIndex = 0
                do {
                    if (nextParseIndex >= record.size) {
                        break
                    }
                    val (field: FieldType, index: Int) = run {  // step 1: extract field type
                        // The header needs 2 bytes, since 16 / 8 = 2. If fewer remain, the
                        // truncation is logged and parsing stops, keeping the fields already read.
                        // The count check below then decides the outcome.
                        val end = nextParseIndex + Short.SIZE_BITS / Byte.SIZE_BITS
                        if (end > record.size) {
                            InternalLog.log(
                                parseError.primary as SdkLogger,
                                LogLevel.WARN,
                                LogTarget.MAINTAINER,
                                ParseError.truncated,
                                null,
                                false
                            )
                            return@run null
                        }

                        val fieldTypeBytes = ByteArrayUtils.sliceBytes(nextParseIndex, end, record)

                        // The type id is read as a big-endian short and looked up as unsigned. For
                        // example, bytes FF FF look up id 65535, not -1. An unknown id is logged
                        // and ends parsing.
                        val fieldTypeId = ByteBuffer.wrap(fieldTypeBytes).short
                        val fieldType = FieldType.byId[fieldTypeId.toUShort()] as FieldType?
                        if (fieldType == null) {
                            InternalLog.log(
                                parseError.primary as SdkLogger,
                                LogLevel.WARN,
                                LogTarget.MAINTAINER,
                                UnknownFieldError(fieldTypeId),
                                null,
                                false
                            )
                            return@run null
                        }

                        // The run block yields the type and the offset just past it. A null result
                        // from any failed check breaks the loop through the elvis operator.
                        fieldType to end
                    } ?: break

                    val (fieldValue: ByteArray, fieldEnd: Int) = run {  // step 2: extract field data
                        val end = index + Int.SIZE_BITS / Byte.SIZE_BITS
                        if (end > record.size) {
                            InternalLog.log(
                                parseError.primary as SdkLogger,
                                LogLevel.WARN,
                                LogTarget.MAINTAINER,
                                ParseError.truncated,
                                null,
                                false
                            )
                            return@run null
                        }

                        val fieldDataSizeBytes = ByteArrayUtils.sliceBytes(index, end, record)

                        // Despite its name, this value is an end offset: the stored length plus
                        // the position after the length header. For a field starting at 0 with
                        // length 4, the header ends at 6, the data slice is 6..10, and the next
                        // field starts at 10.
                        val fieldDataSize =
                            ByteBuffer.wrap(fieldDataSizeBytes).int + end
                        val fieldDataBytes: ByteArray = ByteArrayUtils.sliceBytes(end, fieldDataSize, record)

                        fieldDataBytes to fieldDataSize
                    } ?: break

                    // Every parsed field gets the holder's logger, along with its type and raw
                    // bytes.
                    fields += FieldRecord(
                        field, fieldValue, parseError.primary as SdkLogger
                    )

                    nextParseIndex = fieldEnd
                } while (true)

                // The expected count is the number of FieldType constants. A record with a missing
                // or extra field, or one whose parsing stopped early, yields a null callback.
                val expectedFieldCount = FieldType.values().size
                if (fields.size != expectedFieldCount) {
                    InternalLog.log(
                        config2.internalLogger,
                        LogLevel.ERROR,
                        LogTarget.MAINTAINER,
                        SizeLimitError(fields.size, expectedFieldCount, 0),
                        null,
                        false
                    )
                    continuation.invoke(null)
                    return
                }

                val deserialized: DeserializedResult? = run {
                    if (fields[0].type != FieldType.VERSION_CODE
                        && fields[1].type != FieldType.DATA
                    ) {
                        InternalLog.log(
                            config2.internalLogger,
                            LogLevel.ERROR,
                            LogTarget.MAINTAINER,
                            StorageError.invalidFields,
                            null,
                            false
                        )
                        return@run null
                    }

                    // Fields are used by position: index 0 is read as a big-endian int, and index
                    // 1 as UTF-8 text. ByteBuffer.getInt throws BufferUnderflowException if the
                    // first field holds fewer than four bytes.
                    val version: Int = fields[0].data.let { ByteBuffer.wrap(it).int }
                    // The data field's text goes to the host's deserializer, whose result is
                    // expected to be a UUID.
                    val data = fields[1].data.let { extractor.deserialize(String(it, Charsets.UTF_8)) }
                    DeserializedResult(version, data)
                }
                if (deserialized == null) {
                    continuation.invoke(null)
                    return
                }

                // Only the data reaches the callback. The version is parsed but not passed on.
                continuation.invoke(
                    deserialized.data as UUID?
                )
            }
            4 -> FlutterFirebaseAuthUser.F(
                target as GeneratedAndroidFirebaseAuth.AuthPigeonFirebaseApp,
                firstArg as GeneratedAndroidFirebaseAuth.Result<Any?>,
                secondArg as Boolean
            )
            5 -> FlutterFirebaseCorePlugin.j(
                target as FlutterFirebaseCorePlugin,
                firstArg as FirebaseApp,
                secondArg as TaskCompletionSource<Any?>
            )
            6 -> FlutterFirebaseCrashlyticsPlugin.a(target as FlutterFirebaseCrashlyticsPlugin, firstArg as TaskCompletionSource<Any?>, secondArg as FirebaseApp)
            7 -> FlutterFirebaseMessagingPlugin.m(target as FlutterFirebaseMessagingPlugin, firstArg as Map<String, Any>, secondArg as TaskCompletionSource<Any?>)
            8 -> {
                val context = firstArg as Context
                val cleverTapID = secondArg as Bundle
                val receiver = target as CTFirebaseMessagingReceiver

                try {
                    // The queue is looked up from a string in the bundle. When the lookup returns
                    // null, the flush is skipped without an error.
                    MessageQueue.forAccount(
                        context,
                        cleverTapID.getString("", "")
                    )?.let { MessageVerifier.flushQueueSync(it, context, "", "") }
                } catch (e: Exception) {
                    // Exceptions are printed and logged rather than rethrown, so run() returns
                    // normally on the worker thread.
                    e.printStackTrace()
                    KeyCharMap.log(
                        "",
                        "Failed executing CTRM flushQueueSync thread.",
                        e
                    )
                } finally {
                    // Because this call sits in finally, the receiver is called whether the flush
                    // succeeded, threw, or was skipped.
                    receiver.a("flush from receiver is done!")
                }
            }
            9 -> {
                // The listener (secondArg) goes into the callback set and is mapped to its
                // executor (firstArg). Registering the same listener again keeps one set entry and
                // replaces its executor in the map.
                val callbackState = (target as CameraSession).captureCallbacks
                (callbackState.callbacks as HashSet<Any?>).add((secondArg as ExecutorListener))
                (callbackState.executors as ArrayMap<Any?, Executor>)[(secondArg as ExecutorListener)] = firstArg as Executor
            }
            10 -> {
                val pipeline = target as Camera2Pipeline
                CameraLog.debug(
                    "Camera2CapturePipeline",
                    ""
                )
                // The deadline is wall-clock time three seconds ahead, for example now + 3000 ms.
                val timeoutTimestamp = System.currentTimeMillis()+TimeUnit.SECONDS.toMillis(3.toLong())
                // The reference is read once, at run time, and may hold null, which is then
                // submitted as the token.
                val token: CaptureListener? = (firstArg as AtomicReference<CaptureListener?>).get()
                pipeline.requestQueue.submit(timeoutTimestamp, token)
                (secondArg as j_2<Any?>).a(null)
            }
            11 -> {
                val control = target as FocusMeteringController
                val completer = firstArg as j_2<Any?>
                val action = secondArg as MeteringAction

                // When the control is inactive, only the new completer is failed. Any action
                // already in progress and its schedules are left alone.
                if (!control.isActive) {
                    completer.b(CameraOperationException("Camera is not active."))
                } else {
                    // One crop region is read and shared by all three conversions below.
                    val cropSensorRegion: Rect =
                        (control.cameraSession.zoomControl.zoomImpl as CropRegionProvider).cropSensorRegion()
                    // An explicit aspect ratio wins. Otherwise the crop region's own shape is
                    // used, so a 4000x3000 crop gives Rational(4000, 3000).
                    val afRequiredSize = if (control.aspectRatio != null) {
                        control.aspectRatio!!
                    } else {
                        val sensorRegion: Rect =
                            (control.cameraSession.zoomControl.zoomImpl as CropRegionProvider).cropSensorRegion()
                        Rational(
                            sensorRegion.width(), sensorRegion.height()
                        )
                    }
                    // The region limit for each kind comes from the camera characteristics, and a
                    // missing key counts as 0. Points beyond the limit or unsupported by the
                    // camera can leave a list empty.
                    val afRects: List<MeteringRectangle> = control.toMeteringRectangles(
                        action.afPoints,
                        control.cameraSession.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int?
                            ?: 0, afRequiredSize, cropSensorRegion, 1
                    )
                    val aeRects: List<MeteringRectangle> = control.toMeteringRectangles(
                        action.aePoints,
                        control.cameraSession.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int?
                            ?: 0, afRequiredSize, cropSensorRegion, 2
                    )
                    val awbRects: List<MeteringRectangle> = control.toMeteringRectangles(
                        action.awbPoints,
                        control.cameraSession.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int?
                            ?: 0, afRequiredSize, cropSensorRegion, 4
                    )
                    // If none of the three lists has a region, the new request fails with
                    // IllegalArgumentException. The previous action's completer and schedules stay
                    // as they were.
                    if (afRects.isEmpty() && aeRects.isEmpty() && awbRects.isEmpty()) {
                        completer.b(
                            IllegalArgumentException(
                                "None of the specified AF/AE/AWB MeteringPoints is supported on this " + "camera."
                            )
                        )
                    } else {
                        // Cancel the previous action that is still in progress.
                        (control.cameraSession.resultCallback.listeners as HashSet<Any?>).remove(control.resultListener)
                        // A still-pending earlier request is failed with a cancellation message
                        // before the new completer is stored, so only one caller waits on a focus
                        // result at a time.
                        val previousCompleter = control.completer
                        if (previousCompleter != null) {
                            previousCompleter.b(
                                CameraOperationException("Cancelled by another startFocusAndMetering()")
                            )
                            control.completer = null
                        }
                        (control.cameraSession.resultCallback.listeners as HashSet<Any?>).remove(null)
                        // The earlier auto-cancel schedule is cancelled with interruption allowed.
                        val previousAutoCancel = control.autoCancelHandle
                        if (previousAutoCancel != null) {
                            previousAutoCancel.cancel(true)
                            control.autoCancelHandle = null
                        }
                        // The completer is stored before the listener and schedules are set up, so
                        // any result or timeout that arrives later finds the current request.
                        control.completer = completer

                        val afRectArray = afRects.toTypedArray()
                        val aeRectArray = aeRects.toTypedArray()
                        val awbRectArray = awbRects.toTypedArray()
                        val session = control.cameraSession
                        (session.resultCallback.listeners as HashSet<Any?>).remove(control.resultListener)
                        // Both pending schedules are cleared again here, so no timeout or
                        // auto-cancel from an earlier request is left pending next to the new
                        // ones.
                        val autoCancel = control.autoCancelHandle
                        if (autoCancel != null) {
                            autoCancel.cancel(true)
                            control.autoCancelHandle = null
                        }
                        val timeout = control.timeoutHandle
                        if (timeout != null) {
                            timeout.cancel(true)
                            control.timeoutHandle = null
                        }
                        control.afRects = afRectArray
                        control.aeRects = aeRectArray
                        control.awbRects = awbRectArray

                        val currentTimeStamp: Long
                        // With AF regions, focus flags reset to incomplete and autofocus starts.
                        // Without them, focus counts as already completed but not succeeded, and
                        // only the session config is refreshed.
                        if (afRectArray.isNotEmpty()) {
                            control.afModeActive = true
                            control.focusCompleted = false
                            control.focusSucceeded = false
                            // The timestamp returned by the config update is handed to the result
                            // listener created below.
                            currentTimeStamp = session.updateSessionConfig()
                            control.startAutoFocus(true)
                        } else {
                            control.afModeActive = false
                            control.focusCompleted = true
                            control.focusSucceeded = false
                            currentTimeStamp = session.updateSessionConfig()
                        }
                        // The focus state is reset to 0 before the new listener starts receiving
                        // results.
                        control.focusState = 0
                        val afRegionsSupported: Boolean =
                            session.supportedAfMode(1) == 1
                        val resultListener = FocusMeteringRequest(
                            control, afRegionsSupported, currentTimeStamp
                        )
                        control.resultListener = resultListener
                        // The listener is registered only after the session config is updated, so
                        // it is built with the timestamp of this update.
                        session.addCaptureResultListener(resultListener)
                        // The counter is incremented once per request, and the same id is given to
                        // both the timeout task and the auto-cancel task.
                        val timeoutId = control.focusTimeoutCounter + 1
                        control.focusTimeoutCounter = timeoutId
                        val update = ScheduledTask(
                            control, timeoutId, 2
                        )
                        val schedule =
                            control.scheduler
                        // The timeout task, created with kind 2, runs 5000 ms after the request
                        // starts.
                        control.timeoutHandle = schedule.schedule(update, 5000L, TimeUnit.MILLISECONDS)
                        val delayMillis1: Long = action.autoCancelDurationMillis
                        // A duration of zero or less schedules no auto-cancel. For example, 3000
                        // schedules a kind-3 task after three seconds, sharing the scheduler used
                        // for the timeout.
                        if (delayMillis1 > 0L) {
                            val update1 = ScheduledTask(
                                control,
                                timeoutId,
                                3
                            )
                            control.autoCancelHandle =
                                schedule.schedule(update1, delayMillis1, TimeUnit.MILLISECONDS)
                        }
                    }
                }
            }
            else -> {
                (target as SessionCallbackAdapter).callback.onSurfacePrepared(
                    firstArg as CameraCaptureSession,
                    secondArg as Surface
                )
            }
        }
    }
}

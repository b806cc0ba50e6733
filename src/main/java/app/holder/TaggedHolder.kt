/*
 * A single holder class takes on one of many unrelated roles, chosen by the kind tag that each
 * constructor sets, and keeps the state for that role in the two untyped slots primary and
 * secondary. Each method casts those slots to the types its role expects, so calling a method on a
 * holder built for a different role fails with a ClassCastException or a null pointer error. The
 * roles include a MediaCodec adapter, an event log over a SQLite table, a shared-preferences
 * wrapper, a lock-guarded map of work tokens, a view-to-window matrix builder, an HTTPS sender
 * with optional payload encryption, and a capture-request callback. No state is shared between
 * roles; each instance serves only the role its constructor picked.
 */
package app.holder

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Matrix
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.view.Surface
import android.view.View
import android.view.ViewParent
import camera.PrefsEntry
import cameramanager.CameraManagerWrapper
import capture.CaptureFailure
import capture.CaptureOwner
import capture.CaptureSession
import capture.StartupType
import cipher.Crypt
import codec.CodecAdapter
import codec.FrameListenerAdapter
import com.clevertap.android.sdk.CleverTapInstanceConfig
import common.CaptureException
import common.InitializationException
import common.Outcomes
import config.CaptureConfig
import construction.DefaultCollectionConstructor
import construction.EnumConstructor
import construction.FailingConstructor
import construction.LinkedTreeMap
import construction.ObjectConstructor
import construction.ReflectiveConstructor
import construction.TypeUtils
import counters.DecoderCounters
import decoder.MediaCodecBuffer
import diagnostics.InternalLogger
import dispatch.DispatchTask
import eventdb.EventDatabase
import eventdb.EventTable
import futures.FutureListener
import geometry.MatrixCalculator
import geometry.MatrixMath
import graphics.ColorMath
import graphics.VectorMath
import http.HttpMethod
import io.flutter.plugin.platform.p_2
import io.flutter.plugin.platform.q_2
import logging.EventLogger
import app.plugins.core.PayloadHolder
import media.DeviceInfo
import app.task.Preconditions
import network.Failure
import network.GetMethod
import network.NetworkRequest
import network.NetworkResponse
import network.Outcome
import app.device2.PayloadCipher
import network.PostMethod
import network.RequestMethods
import network.Success
import nodes.NodeValue
import org.json.JSONArray
import org.json.JSONObject
import outcomes.OutcomeValues
import owners.NodeOwner
import persistence.FileReaderWriter
import persistence.MigrationContext
import reflection.ReflectionHelper
import registry.RegistryEntry
import state.MutableStateValue
import stores.StoreRegistry
import app.platform.InboxWrapper
import support.PlatformBuffer
import threads.Bitmaps
import transform.CameraState
import transform.TransformMatrix
import typetoken.TypeToken
import video.OnFrameRenderedListener
import work.WorkSpecId
import workmodel.EntryId
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.net.URL
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.EnumSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import javax.net.ssl.HttpsURLConnection

/**
 * Multi-purpose holder: [kind] selects the role, [primary] and [secondary] hold the state of that role.
 */
class TaggedHolder(@JvmField val kind: Int, @JvmField var primary: Any?, @JvmField var secondary: Any?) :
    FutureListener, CodecAdapter, MatrixCalculator {

    /**
     * The flag argument is not stored; this constructor only sets the kind and leaves both slots
     * null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    /**
     * Each of these delegating constructors fixes the kind for its role and puts its two arguments
     * into primary and secondary in the order the role's methods read them.
     */
    constructor(fileMover: MigrationContext, internalLogger: InternalLogger) : this(14, fileMover, internalLogger)

    constructor(db: EventDatabase, logger: EventLogger) : this(20, db, logger) {
        EventTable.USER_EVENT_LOGS_TABLE
    }

    constructor(internalLogger: InternalLogger, fileReaderWriter: FileReaderWriter) : this(16, internalLogger, fileReaderWriter)

    /**
     * Only a weak reference to the context is kept, so the preference methods below do nothing, or
     * return the default, once the context has been collected.
     */
    constructor(context: Context, title: String) : this(19, WeakReference(context), title)

    constructor(config: CleverTapInstanceConfig, storeRegistry: StoreRegistry) : this(12, config, storeRegistry)

    /**
     * secondary holds the wrapped value that currentValue later reads back through
     * MutableStateValue.
     */
    constructor(owner: NodeOwner, value: NodeValue) : this(17, owner, androidx.compose.runtime.d_2.j(value))

    /**
     * Kind 5 gets a bucket list and a bucket map for bucketFor and getResourceClasses. Kind 7 gets
     * two plain objects. Every other kind gets a lock object plus a LinkedHashMap for the
     * work-token methods, which synchronize on primary.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            5 -> {
                primary = ArrayList<Any>()
                secondary = HashMap<Any, Any>()
            }
            7 -> {
                primary = Any()
                secondary = Any()
            }
            else -> {
                primary = Any()
                secondary = LinkedHashMap<Any, Any>()
            }
        }
    }

    constructor(host: CameraState) : this(8, null, host)

    /**
     * Builds one PrefsEntry per camera id, and every entry shares the same InboxWrapper kept in
     * secondary; primary maps each camera id to its entry.
     */
    @Throws(InitializationException::class)
    constructor(context: Context, cameraManager: Any?, cameraIds: LinkedHashSet<String>) : this(21, null, null) {
        val inboxWrapper = InboxWrapper(29)
        primary = HashMap<String, PrefsEntry>()
        secondary = inboxWrapper
        // A caller-supplied CameraManagerWrapper is reused; any other value, including null, makes
        // a new wrapper bound to the default handler.
        val manager: CameraManagerWrapper = if (cameraManager is CameraManagerWrapper) cameraManager
        else CameraManagerWrapper.from(context, Bitmaps.defaultHandler())
        // cameraIds is a set, so each id gets exactly one entry and no entry is overwritten.
        for (cameraId in cameraIds) {
            val entry = PrefsEntry(context, cameraId, manager, secondary as InboxWrapper)
            (primary as HashMap<String, PrefsEntry>)[cameraId] = entry
        }
    }

    /**
     * On API 35 and above, the codec is registered with the loudness controller when one is
     * present. It is recorded in the holder's codec set when the controller is null or when the
     * controller accepts it.
     */
    constructor(codec: MediaCodec, loudnessHolder: PayloadHolder?) : this(13, codec, loudnessHolder) {
        if (DeviceInfo.SDK_INT >= 35 && loudnessHolder != null) {
            val controller = loudnessHolder.controller as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                // checkState fails when the codec is already in the set, so a codec can be
                // registered only once per holder.
                Preconditions.checkState((loudnessHolder.codecs as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    constructor(context: Context) : this(9, context, null)

    constructor(callback: CaptureSession, surface: StartupType) : this(3, surface, callback)

    constructor(file: File) : this(2, file, PlatformBuffer(12))

    constructor(matrix: FloatArray) : this(18, matrix, IntArray(2))

    /**
     * Tries b on the secondary object first and falls back to h on the primary object only when b
     * returns null for this id.
     */
    fun viewFor(id: Int): View? {
        val views = secondary as p_2
        return if (views.b(id) != null) views.b(id) else (primary as q_2).h(id)
    }

    /**
     * The decrypted array is cached on the store, so later calls return that same JSONArray
     * object; with no store the result is a fresh empty array that is not kept.
     */
    fun getInApps(): JSONArray {
        val store = (secondary as StoreRegistry).inAppStore ?: return JSONArray()
        var inApps = store.cachedInApps
        if (inApps == null) {
            // Stored value is encrypted; it is read once and then cached.
            val stored = store.preferences.getString("inApp", "")
            // A missing or blank stored value gives an empty array, and that empty array is also
            // cached, so the preference is not read again on later calls.
            if (stored != null && !stored.isBlank()) {
                val handler = store.cryptHandler
                inApps = JSONArray((handler.crypt as Crypt).decryptInternal(stored, handler.accountId as String))
            } else {
                inApps = JSONArray()
            }
            store.cachedInApps = inApps
        }
        return inApps
    }

    /**
     * Walks the buckets in the order they were first added by bucketFor. It collects each
     * registered resource class whose data class can accept dataClass and which is itself
     * assignable to resourceClass. A class is added only once, even if it matches in several
     * buckets.
     */
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Any> {
        val result = ArrayList<Any>()
        // A bucket name with no entry list is skipped rather than treated as an error.
        for (bucket in primary as ArrayList<String>) {
            val entries = (secondary as HashMap<String, List<*>>)[bucket] ?: continue
            for (entry in entries as List<RegistryEntry>) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !result.contains(entry.resourceClass)) {
                    result.add(entry.resourceClass)
                }
            }
        }
        return result
    }

    /**
     * Returns -2 when the database reports no free space, -1 when the insert throws, and otherwise
     * the value returned by insertWithOnConflict. firstTs and lastTs both start at the same
     * timestamp, and count starts at 1.
     */
    fun insertEvent(deviceID: String, eventName: String, normalizedEventName: String): Long {
        val database = primary as EventDatabase
        if (!database.hasSpace()) {
            EventLogger.logVerbose("There is not enough space left on the device to store data, data discarded")
            return -2L
        }
        EventLogger.logVerbose("Inserting event $eventName with deviceID = $deviceID in userEventLogs")
        val now = System.currentTimeMillis()
        val values = ContentValues()
        values.put("eventName", eventName)
        values.put("normalizedEventName", normalizedEventName)
        values.put("firstTs", now)
        values.put("lastTs", now)
        values.put("count", 1)
        values.put("deviceID", deviceID)
        return try {
            // 5 = SQLiteDatabase.CONFLICT_REPLACE
            database.writableDatabase.insertWithOnConflict("userEventLogs", null, values, 5)
        } catch (e: Exception) {
            // After an insert failure the database is closed and its file deleted, so the next
            // access recreates it empty; a failed delete is only logged.
            EventLogger.logVerbose("Error adding row to table userEventLogs Recreating DB. Exception: $e")
            database.close()
            if (!database.databaseFile.delete()) {
                EventLogger.logError("Could not delete database")
            }
            -1L
        }
    }

    /**
     * Returns the given default when the context has been collected, as well as when the key is
     * absent.
     */
    fun getString(key: String, default: String): String? {
        val preferences: SharedPreferences = sharedPreferences() ?: return default
        return preferences.getString(key, default)
    }

    /**
     * Every work-token method locks the same primary object, so lookups, inserts and removals on
     * the shared map never interleave.
     */
    fun remove(id: EntryId): WorkSpecId? {
        synchronized(primary!!) {
            return (secondary as LinkedHashMap<EntryId, WorkSpecId>).remove(id)
        }
    }

    /**
     * Matching tokens are collected into a separate map first and removed afterwards, because
     * removing from the map while iterating its entries would throw a
     * ConcurrentModificationException.
     */
    fun removeAll(workSpecId: String): List<WorkSpecId> {
        synchronized(primary!!) {
            val tokens = secondary as LinkedHashMap<EntryId, WorkSpecId>
            val matching = LinkedHashMap<EntryId, WorkSpecId>()
            for (entry in tokens.entries) {
                if (entry.key.workSpecId == workSpecId) {
                    matching[entry.key] = entry.value
                }
            }
            for (id in matching.keys) {
                (secondary as LinkedHashMap<EntryId, WorkSpecId>).remove(id)
            }
            // The returned list keeps the insertion order of the token map; it is empty when no
            // entry has this work spec id.
            return matching.values.toList()
        }
    }

    fun removeKey(key: String) {
        val preferences: SharedPreferences = sharedPreferences() ?: return
        preferences.edit().remove(key).apply()
    }

    /**
     * Opens the preferences file named by secondary in private mode (0). Returns null once the
     * weakly held context has been collected, and every read and write helper checks for that.
     */
    fun sharedPreferences(): SharedPreferences? {
        val context = (primary as WeakReference<Context>).get() ?: return null
        return context.getSharedPreferences(secondary as String, 0)
    }

    /**
     * Returns the existing token for this id or creates and stores one, so repeated calls with
     * equal ids return the same WorkSpecId object.
     */
    fun tokenFor(id: EntryId): WorkSpecId {
        synchronized(primary!!) {
            val tokens = secondary as LinkedHashMap<EntryId, WorkSpecId>
            var token = tokens[id]
            if (token == null) {
                token = WorkSpecId(id)
                tokens[id] = token
            }
            return token
        }
    }

    /**
     * Recurses up to the outermost View ancestor first, so the ancestors' transforms are
     * multiplied into the matrix before this view's own scroll, offset and view matrix. primary is
     * a reusable scratch matrix and secondary a two-element location buffer.
     */
    fun applyTransform(view: View, matrix: FloatArray) {
        val parent: ViewParent? = view.parent
        val scratch = primary as FloatArray
        if (parent is View) {
            applyTransform(parent, matrix)
            // Each view contributes the negated scroll, then its left and top offset within its
            // parent. For example, with no scroll, a child at left 10, top 20 under a root placed
            // at window (0, 50) accumulates a translation of (10, 70).
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            VectorMath.reset(scratch)
            VectorMath.translate(scratch, scrollX, scrollY, 0.0f)
            MatrixMath.multiply(matrix, scratch)
            val left = view.left
            val top = view.top
            VectorMath.reset(scratch)
            VectorMath.translate(scratch, left.toFloat(), top.toFloat(), 0.0f)
            MatrixMath.multiply(matrix, scratch)
        } else {
            // The outermost View has no View parent, so its window location stands in for the
            // parent offset that inner views take from left and top.
            val location = secondary as IntArray
            view.getLocationInWindow(location)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            VectorMath.reset(scratch)
            VectorMath.translate(scratch, scrollX, scrollY, 0.0f)
            MatrixMath.multiply(matrix, scratch)
            val windowX = location[0].toFloat()
            val windowY = location[1].toFloat()
            VectorMath.reset(scratch)
            VectorMath.translate(scratch, windowX, windowY, 0.0f)
            MatrixMath.multiply(matrix, scratch)
        }
        // Rotation, scale or translation set on the view is applied last, and only when it differs
        // from the identity.
        val viewMatrix: Matrix = view.matrix
        if (!viewMatrix.isIdentity) {
            ColorMath.setFrom(viewMatrix, scratch)
            MatrixMath.multiply(matrix, scratch)
        }
    }

    /**
     * Adds one to count and sets lastTs for the row matching the device and normalized name. It
     * returns true whenever execSQL does not throw, including when no row matched, and false after
     * logging any exception.
     */
    fun updateEventCount(deviceID: String, normalizedEventName: String): Boolean {
        val args = arrayOfNulls<Any>(3)
        val now = System.currentTimeMillis()
        var updated: Boolean
        try {
            // The SQL text is indented inside the Kotlin literal and trimIndent strips the shared
            // margin; the three placeholders are bound in order to now, deviceID and
            // normalizedEventName.
            val sql = "\n            UPDATE userEventLogs \n            SET \n                count = count + 1,\n                lastTs = ?\n            WHERE deviceID = ? \n            AND normalizedEventName = ?;\n        ".trimIndent()
            val message = "Updating event $normalizedEventName with deviceID = $deviceID in userEventLogs"
            EventLogger.logVerbose(message)
            val database = (primary as EventDatabase).writableDatabase
            args[0] = now
            args[1] = deviceID
            args[2] = normalizedEventName
            database.execSQL(sql, args)
            updated = true
        } catch (e: Exception) {
            EventLogger.logVerboseError("Could not update event in database userEventLogs.", e)
            updated = false
        }
        return updated
    }

    /**
     * The wake lock is created lazily, and only when the lock is first enabled. It is acquired
     * only when both flags are true; any other combination releases it.
     */
    fun updateWakeLock(enabled: Boolean, stayAwake: Boolean) {
        // A null PowerManager is logged and no lock is stored, so a later enabled call tries to
        // create the lock again.
        if (enabled && secondary as PowerManager.WakeLock? == null) {
            val powerManager = (primary as Context).getSystemService("power") as PowerManager?
            if (powerManager == null) {
                Preconditions.logWarning("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.")
                return
            }
            val lock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager")
            secondary = lock
            // Turning off reference counting means one release undoes any number of earlier
            // acquire calls.
            lock.setReferenceCounted(false)
        }
        val wakeLock = secondary as PowerManager.WakeLock? ?: return
        if (enabled && stayAwake) {
            wakeLock.acquire()
        } else {
            wakeLock.release()
        }
    }

    /**
     * Returns false as soon as b on secondary finds something for the id; only otherwise is n on
     * primary consulted.
     */
    fun usesVirtualDisplay(id: Int): Boolean {
        val views = secondary as p_2
        val result: Boolean
        if (views.b(id) != null) {
            result = false
        } else {
            result = (primary as q_2).n(id)
        }
        return result
    }

    fun putLong(value: Long, key: String) {
        val preferences = sharedPreferences() ?: return
        preferences.edit().putLong(key, value).apply()
    }

    fun putString(key: String, value: String) {
        val preferences = sharedPreferences() ?: return
        preferences.edit().putString(key, value).apply()
    }

    /**
     * The offset is always 0, and the crypto info comes from the buffer wrapper rather than from
     * the caller.
     */
    override fun queueSecureInputBuffer(index: Int, buffer: MediaCodecBuffer, presentationTimeUs: Long, flags: Int) {
        val codec = primary as MediaCodec
        val cryptoInfo = buffer.cryptoInfo
        codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
    }

    override fun setParameters(params: Bundle) {
        (primary as MediaCodec).setParameters(params)
    }

    /**
     * The data is taken from offset 0 of the input buffer, so size is the whole valid length.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        val codec = primary as MediaCodec
        codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Passing false returns the buffer to the codec without rendering it.
     */
    override fun releaseOutputBuffer(index: Int) {
        (primary as MediaCodec).releaseOutputBuffer(index, false)
    }

    override fun getOutputFormat(): MediaFormat {
        return (primary as MediaCodec).outputFormat
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    override fun detachOutputSurface() {
        (primary as MediaCodec).detachOutputSurface()
    }

    /**
     * Reuses releaseOutputBuffer's timestamp overload, so the frame is rendered at renderTimeNs
     * rather than dropped.
     */
    override fun renderOutputBuffer(index: Int, renderTimeNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
    }

    /**
     * A timeout of 0 makes this return immediately; a negative index means no input buffer is free
     * yet.
     */
    override fun dequeueInputBufferIndex(): Int {
        return (primary as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * Like dequeueInputBufferIndex this never blocks, but it loops so callers never see the -3
     * code.
     */
    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        var index: Int
        // Skip MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED.
        do {
            index = (primary as MediaCodec).dequeueOutputBuffer(info, 0L)
        } while (index == -3)
        return index
    }

    /**
     * The codec gets an adapter wrapping the caller's listener, and callbacks run on the given
     * handler.
     */
    override fun setOnFrameRenderedListener(
        onFrameRenderedListener: OnFrameRenderedListener,
        handler: Handler
    ) {
        val listener = FrameListenerAdapter(this, onFrameRenderedListener, 1)
        (primary as MediaCodec).setOnFrameRenderedListener(listener, handler)
    }

    /**
     * The matrix is reset before the recursive walk so that earlier contents do not leak into the
     * result.
     */
    override fun calculateMatrix(view: View, matrix: FloatArray) {
        VectorMath.reset(matrix)
        applyTransform(view, matrix)
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getInputBuffer(index)
    }

    override fun setOutputSurface(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    /**
     * The request body is parsed as JSON, turned into UTF-8 bytes and encrypted when a cipher is
     * present, then sent, and the reply is decrypted the same way. Any failure at any stage gives
     * NetworkResponse(null) instead of an exception.
     */
    fun send(
        request: NetworkRequest,
        connectTimeout: Int?,
        readTimeout: Int?,
        onStart: () -> Unit,
        onFinish: () -> Unit
    ): NetworkResponse {
        // A null cipher means the payload is sent and read back as plain bytes.
        val cipher = secondary as PayloadCipher?
        var outcome: Outcome = Outcomes.fromResult(runCatching {
            val json = JSONObject(request.body())
            json.toString()
            json.toString(2)
            val bytes = json.toString().toByteArray(Charsets.UTF_8)
            if (cipher != null) cipher.encrypt(bytes) else bytes
        })
        // onStart and onFinish run only when the body was encoded successfully. onFinish still
        // runs when the request itself fails, because runCatching captures that failure.
        if (outcome is Success) {
            val payload = outcome.value as ByteArray
            onStart()
            outcome = Outcomes.fromResult(runCatching {
                performHttpRequest(request.url(), request.method(), request.headers(), payload, connectTimeout, readTimeout)
            })
            onFinish()
        } else if (outcome !is Failure) {
            throw NoWhenBranchMatchedException()
        }
        if (outcome is Success) {
            val response = outcome.value as Pair<*, *>
            val body = response.component1() as ByteArray
            val isError = response.component2() as Boolean
            outcome = Outcomes.fromResult(runCatching {
                if (cipher != null) {
                    val decrypted = cipher.decrypt(body)
                    // When decryption yields nothing and the server reported an error, the raw
                    // error body is returned so the caller still sees the server's message.
                    if (decrypted.isEmpty() && isError) NetworkResponse(body) else NetworkResponse(decrypted)
                } else {
                    NetworkResponse(body)
                }
            })
        } else if (outcome !is Failure) {
            throw NoWhenBranchMatchedException()
        }
        return OutcomeValues.valueOr(outcome, NetworkResponse(null)) as NetworkResponse
    }

    /**
     * An aborted request returns before anything else happens, so neither the error listener nor
     * onRequestDone is called for it.
     */
    override fun onFailure(t: Throwable) {
        val request = primary as StartupType
        if (request.status.aborted) {
            return
        }
        // The failure is reported under the id of the first capture config only; an empty config
        // list would throw here.
        val captureId = (request.captureConfigs[0] as CaptureConfig).captureId()
        val session = secondary as CaptureSession
        // A CaptureException is passed on as it is; any other throwable is wrapped in a
        // CaptureException with a fixed message. Both paths call checkMainThread before notifying
        // the owner's error listener.
        if (t is CaptureException) {
            val relay = session.callbacks
            val failure = CaptureFailure(captureId, t)
            Bitmaps.checkMainThread()
            (relay.owner as CaptureOwner).errorListener.accept(failure)
        } else {
            val relay = session.callbacks
            val exception = CaptureException("Failed to submit capture request", t)
            val failure = CaptureFailure(captureId, exception)
            Bitmaps.checkMainThread()
            (relay.owner as CaptureOwner).errorListener.accept(failure)
        }
        // Marking the request done lets the pipeline move on after the failure.
        session.pipeline.onRequestDone()
    }

    /**
     * The result is only cast to Void; success simply marks the request done in the pipeline.
     */
    override fun onSuccess(result: Any?) {
        result as Void?
        (secondary as CaptureSession).pipeline.onRequestDone()
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getOutputBuffer(index)
    }

    /**
     * Returns the raw response bytes and a flag that is false only for HTTP 200. Only GET and POST
     * set a method, and only POST writes the body.
     */
    @Throws(Exception::class)
    fun performHttpRequest(
        url: String?,
        method: HttpMethod?,
        headers: Map<*, *>?,
        body: ByteArray?,
        connectTimeout: Int?,
        readTimeout: Int?
    ): Pair<ByteArray, Boolean> {
        // A zero or negative timeout makes the call throw before any connection is opened; null
        // leaves the connection's default.
        if (listOf(connectTimeout, readTimeout).any { it != null && it <= 0 }) {
            throw Exception()
        }
        val connection = URL(url).openConnection() as HttpsURLConnection
        if (connectTimeout != null) {
            connection.connectTimeout = connectTimeout
        }
        if (readTimeout != null) {
            connection.readTimeout = readTimeout
        }
        // headers must not be null, and each key and value is cast to String.
        for (key in headers!!.keys) {
            connection.setRequestProperty(key as String?, headers[key] as String?)
        }
        var isError = true
        if (method == RequestMethods.GET) {
            connection.requestMethod = GetMethod.INSTANCE.verb()
        } else if (method == RequestMethods.POST) {
            connection.requestMethod = PostMethod.INSTANCE.verb()
            connection.doOutput = true
            val stream = DataOutputStream(connection.outputStream)
            stream.write(body)
            stream.flush()
        }
        // Reading responseCode here makes the request go out, including for GET, before the status
        // is checked.
        connection.responseCode
        val input: InputStream
        // For any status other than 200, the error stream is read when present and the normal
        // stream otherwise.
        if (connection.responseCode != 200) {
            input = connection.errorStream ?: connection.inputStream
        } else {
            input = DataInputStream(connection.inputStream)
            isError = false
        }
        // use closes the stream even when reading fails.
        return input.use {
            val bytes = it.readBytes()
            String(bytes, Charsets.UTF_8)
            Pair(bytes, isError)
        }
    }

    /**
     * The codec is stopped before release only on API 30 to 32. The finally block makes sure the
     * loudness cleanup and codec.release() still run if stop throws.
     */
    override fun release() {
        val loudnessHolder = secondary as PayloadHolder?
        val codec = primary as MediaCodec
        try {
            val sdkInt = DeviceInfo.SDK_INT
            if (sdkInt >= 30 && sdkInt < 33) {
                codec.stop()
            }
        } finally {
            // Mirrors the constructor, which registers the codec with the loudness holder on API
            // 35 and above.
            if (DeviceInfo.SDK_INT >= 35 && loudnessHolder != null) {
                loudnessHolder.removeMediaCodec(codec)
            }
            codec.release()
        }
    }

    /**
     * Keeps the table bounded. When it holds more than 11520 rows (5760 * 2), rows whose
     * (normalizedEventName, deviceID) pair is among the oldest by lastTs are deleted. For example,
     * 12000 rows give a limit of 12000 - 9216 = 2784 pairs to delete.
     */
    fun trimEvents() {
        try {
            // The first placeholder is the threshold and the second is the number of rows kept; at
            // or below the threshold the limit is 0 and nothing is deleted. Errors are logged and
            // swallowed.
            val sql = "\n            DELETE FROM userEventLogs\n            WHERE (normalizedEventName, deviceID) IN (\n                SELECT normalizedEventName, deviceID\n                FROM userEventLogs\n                ORDER BY lastTs ASC \n                LIMIT (\n                SELECT CASE \n                    WHEN COUNT(*) > ? THEN COUNT(*) - ?\n                    ELSE 0\n                END \n                FROM userEventLogs\n                )\n            );\n        ".trimIndent()
            ((primary as EventDatabase).writableDatabase).execSQL(sql, arrayOf(5760 * 2, 4608 * 2))
            val message = StringBuilder("If row count is above ").append(5760 * 2)
                .append(" then only keep ").append(4608 * 2)
                .append(" rows in userEventLogs").toString()
            EventLogger.logVerbose(message)
        } catch (e: Exception) {
            EventLogger.logVerboseError("Error cleaning up extra events in userEventLogs.", e)
        }
    }

    override fun setVideoScalingMode(scalingMode: Int) {
        (primary as MediaCodec).setVideoScalingMode(scalingMode)
    }

    /**
     * Reads under the same lock as tokenFor and the remove methods.
     */
    fun contains(id: EntryId): Boolean {
        synchronized(primary!!) {
            return (secondary as LinkedHashMap<*, *>).containsKey(id)
        }
    }

    /**
     * Only kinds 1, 2 and 8 get a custom description; every other kind falls back to the default
     * object text.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> (primary as Map<*, *>).toString()
            2 -> "OutputFileOptions{mFile=${primary as File?}, mContentResolver=null, mSaveCollection=null, mContentValues=null, mOutputStream=null, mMetadata=${secondary as PlatformBuffer?}}"
            8 -> {
                val transform = primary as TransformMatrix?
                var text = "[ "
                if (transform != null) {
                    for (i in 0..8) {
                        text = "$text${transform.values[i]} "
                    }
                }
                "$text] ${primary as TransformMatrix?}"
            }
            else -> super.toString()
        }
    }

    /**
     * When no handler is set the counters are not posted and nothing happens.
     */
    fun postCounters(counters: DecoderCounters) {
        synchronized(counters) {}
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(DispatchTask(this, counters, 1))
        }
    }

    /**
     * Runs under this holder's lock. Because getInApps returns the cached array, each put also
     * updates the cache before the whole array is stored back.
     */
    @Synchronized
    fun addInApps(jsonArray: JSONArray) {
        val inApps = getInApps()
        val size = jsonArray.a.size
        for (i in 0 until size) {
            try {
                // A malformed element is logged under the configured account id and skipped, so
                // the remaining elements are still added.
                inApps.put(jsonArray.getJSONObject(i))
            } catch (e: Exception) {
                EventLogger.logDebug(
                    (primary as CleverTapInstanceConfig).accountId,
                    "InAppController: " + "Malformed InApp notification: " + e.message
                )
            }
        }
        (secondary as StoreRegistry).inAppStore?.storeInApps(inApps)
    }

    /**
     * Returns false when the query returns no cursor, when no row comes back, or on any exception;
     * true only when EXISTS gives 1.
     */
    fun eventExists(deviceID: String, normalizedEventName: String): Boolean {
        val args = arrayOf(deviceID, normalizedEventName)
        val sql = "\n            SELECT EXISTS(\n                SELECT 1 \n                FROM userEventLogs \n                WHERE deviceID = ? AND normalizedEventName = ?\n            ) AS eventExists;\n        ".trimIndent()
        return try {
            val cursor = (primary as EventDatabase).readableDatabase.rawQuery(sql, args) ?: return false
            cursor.use {
                if (it.moveToFirst()) {
                    it.getInt(it.getColumnIndexOrThrow("eventExists")) == 1
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            EventLogger.logVerboseError("Could not fetch records out of database userEventLogs.", e)
            false
        }
    }

    /**
     * Picks a way to create instances of the token's type, in this order: enum set or map,
     * accessible no-arg constructor, default collection or map class, failure message, and finally
     * the allowUnsafe fallback.
     */
    fun constructorFor(typeToken: TypeToken, allowUnsafe: Boolean): ObjectConstructor {
        val type = typeToken.type
        val rawType = typeToken.rawType
        val instanceCreators = primary as Map<*, *>
        if (instanceCreators[type] != null) {
            throw ClassCastException()
        }
        if (instanceCreators[rawType] != null) {
            throw ClassCastException()
        }
        // EnumSet subtypes and exactly EnumMap get dedicated constructors that are built from the
        // full generic type.
        val enumConstructor: ObjectConstructor? = if (EnumSet::class.java.isAssignableFrom(rawType)) {
            EnumConstructor(0, type)
        } else if (rawType == EnumMap::class.java) {
            EnumConstructor(1, type)
        } else null
        if (enumConstructor != null) {
            return enumConstructor
        }
        TypeUtils.checkFilters(secondary as List<*>)
        var defaultConstructor: ObjectConstructor? = null
        // Abstract types skip this step because their no-arg constructor cannot be invoked. A
        // constructor that cannot be made accessible produces a FailingConstructor carrying the
        // reason, instead of throwing here.
        if (!Modifier.isAbstract(rawType.modifiers)) {
            val declaredConstructor: Constructor<*>? = try {
                rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                null
            }
            if (declaredConstructor != null) {
                val failure: String? = try {
                    declaredConstructor.isAccessible = true
                    null
                } catch (e: Exception) {
                    (("Failed making constructor '" + ReflectionHelper.constructorToString(declaredConstructor)
                            ) + "' accessible; either increase its visibility"
                            ) + " or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.message + ReflectionHelper.troubleshootingNote(e)
                }
                defaultConstructor = if (failure != null) {
                    FailingConstructor(failure, 1)
                } else {
                    ReflectiveConstructor(declaredConstructor, 0)
                }
            }
        }
        if (defaultConstructor != null) {
            return defaultConstructor
        }
        // Each branch picks the first collection class in this order that the raw type can accept.
        // For example, a field typed as List accepts ArrayList, so the ArrayList branch is taken.
        var collectionConstructor: ObjectConstructor? = null
        if (Collection::class.java.isAssignableFrom(rawType)) {
            if (rawType.isAssignableFrom(ArrayList::class.java)) {
                collectionConstructor = DefaultCollectionConstructor(4)
            } else if (rawType.isAssignableFrom(LinkedHashSet::class.java)) {
                collectionConstructor = DefaultCollectionConstructor(5)
            } else if (rawType.isAssignableFrom(TreeSet::class.java)) {
                collectionConstructor = DefaultCollectionConstructor(6)
            } else if (rawType.isAssignableFrom(ArrayDeque::class.java)) {
                collectionConstructor = DefaultCollectionConstructor(7)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // The string-keyed tree map is used only when the key type is String or the type has
            // no type arguments; a map with Integer keys falls through to the LinkedHashMap
            // branch.
            if (rawType.isAssignableFrom(LinkedTreeMap::class.java)
                && (type !is ParameterizedType || type.actualTypeArguments.let { it.isNotEmpty() && TypeUtils.rawTypeOf(it[0]) == String::class.java })
            ) {
                collectionConstructor = DefaultCollectionConstructor(8)
            } else if (rawType.isAssignableFrom(LinkedHashMap::class.java)) {
                collectionConstructor = DefaultCollectionConstructor(0)
            } else if (rawType.isAssignableFrom(TreeMap::class.java)) {
                collectionConstructor = DefaultCollectionConstructor(1)
            } else if (rawType.isAssignableFrom(ConcurrentHashMap::class.java)) {
                collectionConstructor = DefaultCollectionConstructor(2)
            } else if (rawType.isAssignableFrom(ConcurrentSkipListMap::class.java)) {
                collectionConstructor = DefaultCollectionConstructor(3)
            }
        }
        if (collectionConstructor != null) {
            return collectionConstructor
        }
        // Interfaces and abstract classes get an explanatory message instead of an attempt at
        // unsafe creation.
        val message = describeInstantiationFailure(rawType)
        if (message != null) {
            return FailingConstructor(message, 0)
        }
        // When unsafe creation is not allowed, the caller receives a constructor that fails with
        // instructions rather than an exception here.
        if (!allowUnsafe) {
            return FailingConstructor(("Unable to create instance of $rawType; Register" +
                    " an InstanceCreator" + " or a TypeAdapter for this type."), 2)
        }
        // Only reached for concrete types with no usable no-arg constructor and no matching
        // collection type.
        return ReflectiveConstructor(rawType, 1)
    }

    /**
     * The cast fails unless this holder was built by the NodeOwner constructor.
     */
    fun currentValue(): NodeValue {
        return (secondary as MutableStateValue).value as NodeValue
    }

    /**
     * Registers the bucket name once, keeping first-use order for getResourceClasses. It then
     * returns that bucket's live entry list, creating it empty on first use.
     */
    @Synchronized
    fun bucketFor(bucket: String): List<Any?> {
        val buckets = primary as ArrayList<String>
        if (!buckets.contains(bucket)) {
            buckets.add(bucket)
        }
        var entries = (secondary as HashMap<String, MutableList<Any?>>)[bucket]
        if (entries == null) {
            val created = ArrayList<Any?>()
            (secondary as HashMap<String, MutableList<Any?>>)[bucket] = created
            entries = created
        }
        return entries
    }

    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * Returns a message for interfaces and abstract classes and null for any other type, which
         * tells constructorFor to go on to the remaining options.
         */
        @JvmStatic
        fun describeInstantiationFailure(rawType: Class<*>): String? {
            val message: String? = null
            return if (Modifier.isInterface(rawType.modifiers)) {
                "Interfaces can't be instantiated! " +
                        "Register an InstanceCreator or a TypeAdapter for this type. " +
                        "Interface name: ${rawType.getName()}"
            } else if (Modifier.isAbstract(rawType.modifiers)) {
                ("Abstract classes can't be instantiated! " +
                        "Adjust the R8 configuration or register an InstanceCreator " +
                        "or a TypeAdapter for this type. Class name: ${rawType.getName()}") + "\nSee " +
                        ("https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class")
            } else {
                message
            }
        }
    }
}

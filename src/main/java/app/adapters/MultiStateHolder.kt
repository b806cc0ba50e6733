/*
 * Holds four untyped slots whose contents are set by whichever constructor built the instance. One
 * class thereby serves as a WorkManager SystemIdInfo accessor, a CleverTap GUID cache, a
 * native-library loader, a key-serialization registry, a VobSub subtitle parser, an emoji metadata
 * index, a JPEG segment collector, an AES-CTR-HMAC key builder, an upload scheduler, a
 * crash-handler installer, a datastore front end, a run-once initializer and a per-dimension
 * animation spec. Each method casts the slots to the types its matching constructor stored, so
 * calling it on an instance built for another role throws. Some methods fill a null slot on first
 * use and then reuse it as a buffer. The GUID methods share one JSON object persisted under a
 * config-scoped preferences key.
 */
package app.adapters

import aead.AeadVariant
import aead.AesCtrHmacKey
import aead.AesCtrHmacParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.security.identity.IdentityCredential
import android.util.Log
import android.util.SparseArray
import android.view.autofill.AutofillManager
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import animation.AnimVector
import animation.AnimVectors
import animation.FloatSpec
import animation.VectorizedSpec
import animspec.SpecProvider
import autofill.Autofill
import autofill.AutofillTree
import backend.BackendRegistry
import binary.BinaryFunctions
import binary.BinaryParser
import bits.BitReader
import bytes.ImmutableBytes
import cache.CacheEntry
import app.task.Preconditions
import collection.IndexedMap
import collection.LongMap
import com.clevertap.android.sdk.CleverTapInstanceConfig
import common.Converter
import common.Logger
import common.ValueSerializer
import coroutine.CoroutineScopeHolder
import coroutine.JobHandle
import crash.CrashHandler
import crypto.CryptHandler
import cue.SubtitleCue
import datastore.FileStore
import datastore.InitTasksBlock
import datastore.StoreState
import dbutil.CursorUtil
import dbutil.DbUtil
import dbutil.SecretData
import emoji.EmojiNode
import emoji.EmojiRasterizer
import errors.MissingLibraryException
import exceptions.ExceptionFactory
import executor.TaskExecutor
import executorutil.ExecutorUtils
import factory.Factory
import feature.Feature
import fileutil.PrefixFileFilter
import flow.EventSource
import helpers.CryptUtils
import helpers.ReadCallback
import imaging.ImagingException
import immutable.FrozenList
import immutable.RegularFrozenList
import inject.Provider
import io.flutter.embedding.engine.FlutterJNI
import jpeg.JpegConstants
import jpeg.SegmentVisitor
import keyregistry.KeyParser
import keyregistry.KeySerialization
import keyregistry.KeySerializer
import keyregistry.ParametersParser
import keyregistry.ParametersSerialization
import keyregistry.ParametersSerializer
import keyregistry.ParserIndex
import keyregistry.SerializationRegistry
import keyregistry.SerializerIndex
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logs.InternalLogger
import media.ByteReader
import media.MediaLog
import media.MediaUtil
import media.ResultConsumer
import metadata.MetadataTable
import nativeload.ApkLibraryInstaller
import nativeload.App13Segment
import nativeload.App14Segment
import nativeload.DqtSegment
import nativeload.GenericSegment
import nativeload.IccSegment
import nativeload.JfifSegment
import nativeload.SofSegment
import nativeload.SystemLibraryLoader
import network.NetworkInfoProvider
import org.json.JSONObject
import persistence.Storage
import provider.ValueHolder
import scheduling.DefaultScheduler
import scheduling.WorkScheduler
import sdk.ContextProvider
import sdk.SdkCore
import app.sync.DeviceInfo
import storage.StorageHelper
import storefile.DataStoreFileIo
import storefile.DataStoreTask
import strategy.UploadSchedulerStrategy
import strings.StringConcat
import subtitle.CuesWithTiming
import subtitle.OutputOptions
import subtitle.SubtitleParser
import sync.EventStore
import sysinfo.SystemInfoProvider
import ui.HostView
import upload.DataUploader
import upload.UploadRunnable
import upload.UploadScheduler
import util.Builders
import util.SqlQuery
import vobsub.CueBuilder
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.Signature
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.Inflater
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import javax.crypto.Cipher
import javax.crypto.Mac

/**
 * Unchecked casts are suppressed because every method reads its state back from the Any? slots.
 * Only toString reads kind, where 16 means quaternary holds a ZipEntryRef; all other methods trust
 * that the caller picked a matching constructor.
 */
@Suppress("UNCHECKED_CAST")
class MultiStateHolder : SubtitleParser, Autofill, SegmentVisitor, UploadScheduler, VectorizedSpec, Feature, Factory,
    DataStoreHandler {
    // selects which role this holder plays
    @JvmField
    var kind: Int = 0

    /**
     * First slot. Examples are the WorkDatabase_Impl for kind 0, the CleverTap config for kind 14,
     * the loaded-library name set for the native loader, the parameters-serializer map for kind 17
     * and the SpecProvider for kind 10.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot. The animation role fills it lazily as the reused value buffer, the parser role
     * keeps the inflation target here, and the crash role keeps the running flag here.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Third slot. The animation role fills it lazily as the velocity buffer, the crash role keeps
     * the previous default exception handler here, and visitSegment keeps a sorted marker array
     * here.
     */
    @JvmField
    var tertiary: Any? = null
    /**
     * Fourth slot. It is filled lazily with an Inflater by parse and with the end-velocity buffer
     * by getEndVelocity. When non-null for the native loader, it turns on log output.
     */
    @JvmField
    var quaternary: Any? = null

    /**
     * Stores the four values in slot order without checks. The caller's kind must match whatever
     * methods will later cast these slots.
     */
    constructor(kind: Int, a: Any?, b: Any?, c: Any?, d: Any?) {
        this.kind = kind
        primary = a
        secondary = b
        tertiary = c
        quaternary = d
    }

    /**
     * Fixes kind 6 and keeps the session, job, event source and coroutine scope in slot order.
     */
    constructor(session: SessionState, job: JobHandle, source: EventSource, scope: CoroutineScopeHolder) {
        kind = 6
        primary = session
        secondary = job
        tertiary = source
        quaternary = scope
    }

    /**
     * Holds the same slots as the five-argument constructor, but takes d first. The flag only
     * distinguishes this overload, because nothing reads it.
     */
    constructor(d: Any?, a: Any?, b: Any?, c: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        quaternary = d
        primary = a
        secondary = b
        tertiary = c
    }

    /**
     * Builds a kind 2 device record. JSONObject.getString throws JSONException when any of the
     * four keys is missing or null, so a partial record produces no holder.
     */
    constructor(json: JSONObject) {
        kind = 2
        primary = json.getString("manufacturer")
        secondary = json.getString("market_name")
        tertiary = json.getString("codename")
        quaternary = json.getString("model")
    }

    /**
     * Sets up the crash role. The flag starts false and is toggled by onStart and onStop. tertiary
     * first captures the handler present at construction, and onStart refreshes it. quaternary is
     * the name returned by getName.
     */
    constructor(sdkCore: SdkCore) {
        kind = 21
        primary = sdkCore
        secondary = AtomicBoolean(false)
        tertiary = Thread.getDefaultUncaughtExceptionHandler()
        quaternary = "crash"
    }

    constructor(
        batchCount: Int,
        internalLogger: InternalLogger,
        uploadSchedulerStrategy: UploadSchedulerStrategy,
        contextProvider: ContextProvider,
        dataUploader: DataUploader,
        networkInfoProvider: NetworkInfoProvider,
        storage: Storage,
        featureName: String,
        scheduledThreadPoolExecutor: ScheduledThreadPoolExecutor,
        systemInfoProvider: SystemInfoProvider
    ) {
        // The upload runnable is built once here. startScheduling submits this exact instance, and
        // releaseTimer later removes this same instance from the executor.
        kind = 8
        primary = featureName
        secondary = scheduledThreadPoolExecutor
        tertiary = internalLogger
        quaternary = UploadRunnable(
            batchCount, internalLogger, uploadSchedulerStrategy, contextProvider, dataUploader,
            networkInfoProvider, storage, featureName, scheduledThreadPoolExecutor, systemInfoProvider
        )
    }

    constructor(
        executorService: TaskExecutor,
        internalLogger: InternalLogger,
        dataStoreFileReader: DataStoreFileIo,
        datastoreFileWriter: DataStoreFileIo
    ) {
        // The datastore role. readValue, writeValue, removeValue and clearAllData all submit their
        // work to the executor in primary and log through secondary. The reader and writer stay
        // available to the tasks built from this holder.
        kind = 11
        primary = executorService
        secondary = internalLogger
        tertiary = dataStoreFileReader
        quaternary = datastoreFileWriter
    }

    constructor(database: WorkDatabase_Impl) {
        // WorkManager role. secondary is the insert adapter used by insertSystemIdInfo, and both
        // shared statements are prepared on the same database.
        kind = 0
        primary = database
        secondary = EntityInsertAdapter(database, 2)
        tertiary = SharedStatement(database, 0)
        quaternary = SharedStatement(database, 1)
    }

    constructor(view: HostView, tree: AutofillTree) {
        kind = 4
        primary = view
        secondary = tree
        // Throws IllegalStateException when the context yields no AutofillManager, so the holder
        // is never built without one.
        val systemService = view.context.getSystemService(AutofillManager::class.java)
            ?: throw IllegalStateException("Autofill service could not be located.")
        tertiary = systemService
        // Sets the view to 1, the platform's "yes" value for importantForAutofill, so the
        // framework includes this view when it builds autofill structures.
        view.importantForAutofill = 1
        // A view without an autofill id aborts construction. The id is kept in quaternary.
        val autofillId = view.autofillId ?: throw ExceptionFactory.illegalState("Required value was null.")
        quaternary = autofillId
    }

    constructor(context: Context, config: CleverTapInstanceConfig, deviceInfo: DeviceInfo, cryptHandler: CryptHandler) {
        // Note that config goes to primary and context to secondary, the reverse of the parameter
        // order. Every GUID method casts them in exactly that layout.
        kind = 14
        secondary = context
        primary = config
        tertiary = deviceInfo
        quaternary = cryptHandler
    }

    constructor(count: Int) {
        // The kind is the count itself, so later behaviour depends on which branch below filled
        // the slots.
        kind = count
        when (count) {
            // Kind 13 leaves all four slots null.
            13 -> {}
            // Creates four empty maps in the same layout as the registry constructor, so the
            // register methods work on a fresh registry too.
            17 -> {
                primary = HashMap<Any, Any>()
                secondary = HashMap<Any, Any>()
                tertiary = HashMap<Any, Any>()
                quaternary = HashMap<Any, Any>()
            }
            // Kind 18 pairs two index maps with a sparse array and a long-keyed map, all empty.
            18 -> {
                primary = IndexedMap(0)
                secondary = SparseArray<Any>()
                tertiary = LongMap(null)
                quaternary = IndexedMap(0)
            }
            else -> {
                // Any other count builds the native loader. primary becomes the set of loaded
                // names, and quaternary stays null, which keeps logNativeLoad silent.
                val loader = SystemLibraryLoader(4)
                val installer = ApkLibraryInstaller()
                primary = HashSet<String>()
                secondary = loader
                tertiary = installer
            }
        }
    }

    /**
     * HashMap's copy constructor copies each map shallowly, so registrations made through this
     * holder do not alter the registry passed in. Slot order is parameters serializers, parameters
     * parsers, key serializers, key parsers.
     */
    constructor(registry: SerializationRegistry) {
        kind = 17
        primary = HashMap(registry.parametersSerializers)
        secondary = HashMap(registry.parametersParsers)
        tertiary = HashMap(registry.keySerializers)
        quaternary = HashMap(registry.keyParsers)
    }

    constructor(initializationData: List<*>) {
        // The VobSub role. primary reads each packet, secondary receives inflated data, and the
        // CueBuilder keeps the palette and plane size parsed from the IDX header below.
        kind = 3
        primary = ByteReader()
        secondary = ByteReader()
        val cueBuilder = CueBuilder()
        tertiary = cueBuilder
        // Element 0 of the initialization data must be a ByteArray holding the header text.
        // Trimming drops leading and trailing spaces and control characters.
        val header = String(initializationData[0] as ByteArray, StandardCharsets.UTF_8).trim { it <= ' ' }
        // Splits on LF or CRLF, so headers from either line-ending style parse the same way.
        for (line in header.split(Regex("\\r?\\n"))) {
            if (line.startsWith("palette: ")) {
                // The 9 characters of "palette: " are skipped and the rest is split on commas. For
                // example, "palette: 000000, f0f0f0" yields a two-entry palette of 0x000000 and
                // 0xF0F0F0.
                val values = line.substring(9).split(",")
                cueBuilder.palette = IntArray(values.size)
                for (i in values.indices) {
                    val palette = cueBuilder.palette
                    val value = values[i].trim { it <= ' ' }
                    var color = 0
                    try {
                        // Each entry is parsed as hexadecimal after trimming, so the surrounding
                        // spaces in the example do not matter.
                        color = Integer.parseInt(value, 16)
                    } catch (e: RuntimeException) {
                        // an unparsable entry stays 0
                    }
                    palette[i] = color
                }
            } else if (line.startsWith("size: ")) {
                // The 6 characters of "size: " are skipped. "720x480" splits into width 720 and
                // height 480.
                val dimensions = line.substring(6).trim { it <= ' ' }.split("x")
                // Lines with more or fewer than two parts are ignored, and hasPlane stays false.
                if (dimensions.size == 2) {
                    try {
                        cueBuilder.planeWidth = Integer.parseInt(dimensions[0])
                        cueBuilder.planeHeight = Integer.parseInt(dimensions[1])
                        // hasPlane turns true only after both numbers parse, so a failed height
                        // never leaves a half-set plane flagged as valid.
                        cueBuilder.hasPlane = true
                    } catch (e: RuntimeException) {
                        MediaLog.warn("VobsubParser", "Parsing IDX failed", e)
                    }
                }
            }
        }
    }

    constructor(typeface: Typeface, metadataList: MetadataTable) {
        // The emoji role. The char array in secondary holds one code point per metadata entry, and
        // the EmojiNode trie in tertiary maps code point sequences to rasterizers.
        kind = 1
        quaternary = typeface
        primary = metadataList
        tertiary = EmojiNode(1024)
        // offsetOf returns 0 when field 6 is absent, and the list length is then taken as 0.
        val listOffset = metadataList.offsetOf(6)
        val listLength: Int
        if (listOffset != 0) {
            // The vector is found through a relative offset. If the field sits at position 100 and
            // stores 40, the vector starts at 140, and its first int is the element count.
            val vectorPosition = listOffset + metadataList.position
            val vectorStart = metadataList.buffer.getInt(vectorPosition) + vectorPosition
            listLength = metadataList.buffer.getInt(vectorStart)
        } else {
            listLength = 0
        }
        // Two chars are reserved per entry because Character.toChars may write a surrogate pair.
        secondary = CharArray(listLength * 2)
        // Repeats the same field lookup to get the loop bound. It yields the same count as
        // listLength.
        val countOffset = metadataList.offsetOf(6)
        val count: Int
        if (countOffset != 0) {
            val vectorPosition = countOffset + metadataList.position
            val vectorStart = metadataList.buffer.getInt(vectorPosition) + vectorPosition
            count = metadataList.buffer.getInt(vectorStart)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val rasterizer = EmojiRasterizer(this, index)
            val item = rasterizer.getMetadataItem()
            val idOffset = item.offsetOf(4)
            // Reads the entry's code point from field 4, or 0 when absent.
            val codepoint = if (idOffset != 0) item.buffer.getInt(idOffset + item.position) else 0
            // Writes at index*2. A code point in the basic plane fills one char and leaves its
            // partner 0, while a supplementary one fills both.
            Character.toChars(codepoint, secondary as CharArray, index * 2)
            // Entries with no code points are rejected with an exception, because the end index
            // computed below would be -1.
            Preconditions.checkArgument(rasterizer.getCodepointsLength() > 0, "invalid metadata codepoint length")
            // The rasterizer is inserted over code points 0 through end. A three-code-point
            // sequence gives end 2.
            val end = rasterizer.getCodepointsLength() - 1
            (tertiary as EmojiNode).put(rasterizer, 0, end)
        }
    }

    constructor(signature: Signature) {
        // The four kind 19 constructors each fill exactly one slot, so which slot is non-null
        // tells which of Signature, Cipher, Mac or IdentityCredential is held.
        kind = 19
        primary = signature
        secondary = null
        tertiary = null
        quaternary = null
    }

    constructor(cipher: Cipher) {
        kind = 19
        primary = null
        secondary = cipher
        tertiary = null
        quaternary = null
    }

    constructor(mac: Mac) {
        kind = 19
        primary = null
        secondary = null
        tertiary = mac
        quaternary = null
    }

    constructor(identityCredential: IdentityCredential) {
        kind = 19
        primary = null
        secondary = null
        tertiary = null
        quaternary = identityCredential
    }

    constructor(store: FileStore, initTasksList: List<*>) {
        // The run-once initializer. The mutex and deferred guard runIfNeeded. toList copies the
        // task list, so later changes to the caller's list do not affect doRun.
        kind = 20
        quaternary = store
        primary = Mutex()
        secondary = CompletableDeferred<Unit>()
        tertiary = initTasksList.toList()
    }

    constructor(provider: SpecProvider) {
        // The animation role. Only primary is set, and the value, velocity and end-velocity
        // buffers are created on first use by the matching methods.
        kind = 10
        primary = provider
    }

    /**
     * Delegates to the SpecProvider constructor, so every dimension is served from a provider
     * built around this one float spec.
     */
    constructor(spec: FloatSpec) : this(SpecProvider(spec, 25))

    constructor(entry: CacheEntry, written: BooleanArray?) {
        // Tracks one edit of a cache entry. written may be null, and the two fresh flag arrays
        // hold one slot per value of the entry.
        kind = 9
        primary = entry
        secondary = written
        val valueCount = entry.valueCount
        tertiary = BooleanArray(valueCount)
        quaternary = BooleanArray(valueCount)
    }

    /**
     * Looks up a cached GUID under identifier + "_" + encrypt(prefix, identifier). This matches
     * the key cacheGuid writes as accountId + "_" + encrypt(syncId, accountId) when identifier is
     * the accountId and prefix is the syncId. prefix must be non-null whenever identifier is. A
     * null identifier returns null.
     */
    fun getGuidForIdentifier(identifier: String?, prefix: String?): String? {
        val config = primary as CleverTapInstanceConfig
        if (identifier != null) {
            val encrypted = (quaternary as CryptHandler).encrypt(prefix!!, identifier)
            val cacheKey = StringConcat.concat(identifier, "_", encrypted)
            val cachedGuids = getCachedGuids()
            try {
                // JSONObject.getString throws when the key is absent, so a cache miss takes the
                // catch path rather than returning null here.
                val guid = cachedGuids.getString(cacheKey)
                config.log("ON_USER_LOGIN", "getGUIDForIdentifier:[Key:$identifier, value:$guid]")
                return guid
            } catch (t: Throwable) {
                Logger.log(config.accountId, "Error reading guid cache: $t")
                // If encryption returned prefix itself, the retry key would equal the first key,
                // so the lookup stops with null.
                if (Objects.equals(encrypted, prefix)) {
                    return null
                }
                // retry with the plain identifier
                try {
                    // The key identifier_prefix matches entries cacheGuid stored when encryption
                    // failed and it fell back to the plain sync id.
                    val guid = cachedGuids.getString(identifier + "_" + prefix)
                    config.log("ON_USER_LOGIN", "getGUIDForIdentifier:[Key:$identifier, value:$guid] after retry")
                    return guid
                } catch (t1: Throwable) {
                    Logger.log(config.accountId, "Error reading guid cache after retry: $t1")
                    return null
                }
            }
        }
        return null
    }

    /**
     * Reads at most one SystemIdInfo row. The pooled query takes 2 arguments, bound as work spec
     * id and generation at indexes 1 and 2.
     */
    fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
        val query = SqlQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        val workSpecId = id.workSpecId
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        query.bindLong(2, id.generation.toLong())
        val wdb: WorkDatabase = primary as WorkDatabase_Impl
        // Room rejects this blocking call when the thread holds a suspending transaction.
        wdb.assertNotSuspendingTransaction()
        val cursor = DbUtil.query(wdb, query)
        val result: SystemIdInfo?
        try {
            // Each column lookup throws if the column is missing, so a schema mismatch fails
            // before any row is read.
            val columnIndex = CursorUtil.columnIndexOrThrow(cursor, "work_spec_id")
            val generationIndex = CursorUtil.columnIndexOrThrow(cursor, "generation")
            val systemIdIndex = CursorUtil.columnIndexOrThrow(cursor, "system_id")
            // Only the first row is used. An empty result gives null.
            if (cursor.moveToFirst()) {
                val workSpecIdValue = if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)
                result = SystemIdInfo(
                    workSpecIdValue,
                    cursor.getInt(generationIndex),
                    cursor.getInt(systemIdIndex)
                )
            } else {
                result = null
            }
        } finally {
            // Runs even on failure, closing the cursor and returning the query to its pool after
            // the result has been copied out.
            cursor.close()
            query.release()
        }
        return result
    }

    fun resolveLibraryFile(context: Context, libraryName: String): File {
        // The file lives in the app's private "lib" directory, which getDir creates when missing.
        // Mode 0 is private. The file name comes from SystemLibraryLoader.mapLibraryName.
        val safeName = SystemLibraryLoader.mapLibraryName(libraryName)
        return File(context.getDir("lib", 0), safeName)
    }

    fun insertSystemIdInfo(info: SystemIdInfo) {
        val wdb: WorkDatabase = primary as WorkDatabase_Impl
        // Room rejects this blocking call inside a suspending transaction.
        wdb.assertNotSuspendingTransaction()
        wdb.beginTransaction()
        try {
            (secondary as EntityInsertAdapter).insert(info)
            // If insert throws, this line is skipped, and endTransaction in the finally block
            // rolls the insert back.
            wdb.setTransactionSuccessful()
        } finally {
            wdb.endTransaction()
        }
    }

    /**
     * Logs and returns DeviceInfo's verdict. cacheGuid and removeCachedKey do nothing while it is
     * true.
     */
    fun isErrorDeviceId(): Boolean {
        val result = (tertiary as DeviceInfo).isErrorDeviceId()
        val config = primary as CleverTapInstanceConfig
        config.log("ON_USER_LOGIN", "isErrorDeviceId:[${result.toString()}]")
        return result
    }

    /**
     * Loads a library at most once per holder. It first tries the system path, then falls back to
     * copying the library out of the APK into the app's lib directory and loading it by absolute
     * path.
     */
    fun loadNativeLibrary(context: Context?, libraryName: String?) {
        if (context == null) {
            throw IllegalArgumentException("Given context is null")
        }
        // An empty name is rejected like a null one, before any state is touched.
        if (libraryName == null || libraryName.length == 0) {
            throw IllegalArgumentException("Given library is either null or empty")
        }
        logNativeLoad("Beginning load of %s...", libraryName)
        // The name set in primary makes repeat calls return early without touching the system
        // loader.
        val loaded = primary as HashSet<String>
        if (loaded.contains(libraryName)) {
            logNativeLoad("%s already loaded previously!", libraryName)
            return
        }
        try {
            // On success the name is recorded. An UnsatisfiedLinkError leads to the re-link path
            // below.
            System.loadLibrary(libraryName)
            loaded.add(libraryName)
            logNativeLoad("%s (%s) was loaded normally!", libraryName, null)
        } catch (e: UnsatisfiedLinkError) {
            logNativeLoad("Loading the library normally failed: %s", Log.getStackTraceString(e))
            logNativeLoad("%s (%s) was not loaded normally, re-linking...", libraryName, null)
            val resolved = resolveLibraryFile(context, libraryName)
            // Extraction runs only when the target file is absent. An existing file from an
            // earlier run is loaded as it is.
            if (!resolved.exists()) {
                val libDir = context.getDir("lib", 0)
                val currentFile = resolveLibraryFile(context, libraryName)
                val mappedName = SystemLibraryLoader.mapLibraryName(libraryName)
                // Deletes every file in the lib directory whose name starts with the mapped name,
                // except the target path itself.
                val staleFiles = libDir.listFiles(PrefixFileFilter(mappedName))
                if (staleFiles != null) {
                    // drop older copies, keep only the current target
                    for (staleFile in staleFiles) {
                        if (staleFile.absolutePath != currentFile.absolutePath) {
                            staleFile.delete()
                        }
                    }
                }
                // Uses SUPPORTED_ABIS when it is non-empty. Otherwise it falls back to CPU_ABI,
                // plus CPU_ABI2 when that is set. With CPU_ABI2 empty, only the primary ABI is
                // searched.
                var abis = Build.SUPPORTED_ABIS
                if (abis.size <= 0) {
                    val secondaryAbi = Build.CPU_ABI2
                    abis = if (secondaryAbi != null && secondaryAbi.length != 0) {
                        arrayOf(Build.CPU_ABI, secondaryAbi)
                    } else {
                        arrayOf(Build.CPU_ABI)
                    }
                }
                val apkLibraryName = SystemLibraryLoader.mapLibraryName(libraryName)
                var apkEntry: ZipEntryRef? = null
                var zipFile: ZipFile? = null
                try {
                    // Searches the APK for the mapped name under each ABI in order. This holder is
                    // passed along.
                    val found = ApkLibraryInstaller.findApkLibrary(context, abis, apkLibraryName, this)
                    apkEntry = found
                    // Not found means the error lists the requested ABIs and whatever libraries
                    // the APK holds. If listing fails, its exception text becomes the only entry.
                    if (found == null) {
                        var foundLibraries: Array<String>
                        try {
                            foundLibraries = ApkLibraryInstaller.listSupportedLibraries(context, apkLibraryName)
                        } catch (e2: Exception) {
                            foundLibraries = arrayOf(e2.toString())
                        }
                        throw MissingLibraryException(
                            StringConcat.appendAll(
                                Builders.of("Could not find '", apkLibraryName, "'. Looked for: ")
                                    .append(Arrays.toString(abis)).append(", but only found: "),
                                Arrays.toString(foundLibraries), "."
                            ), 0
                        )
                    }
                    // Makes at most five copy attempts, numbered 0 to 4. Each failure, whether the
                    // file could not be created, the copy hit an IOException or the length was
                    // wrong, moves to the next attempt.
                    var attempt = 0
                    while (true) {
                        val nextAttempt = attempt + 1
                        zipFile = found.zipFile as ZipFile?
                        if (attempt < 5) {
                            logNativeLoad("Found %s! Extracting...", apkLibraryName)
                            var canWrite: Boolean
                            try {
                                // An existing file counts as writable. Otherwise the file is
                                // created, and a creation IOException fails this attempt.
                                canWrite = resolved.exists() || resolved.createNewFile()
                            } catch (e2: IOException) {
                                canWrite = false
                            }
                            if (canWrite) {
                                var input: InputStream? = null
                                var output: FileOutputStream? = null
                                var complete = false
                                try {
                                    val entryStream = zipFile!!.getInputStream(found.entry as ZipEntry)
                                    input = entryStream
                                    val fileStream = FileOutputStream(resolved)
                                    output = fileStream
                                    // Copies in 4096-byte chunks and counts the bytes.
                                    // FileOutputStream truncates the file first, so leftovers from
                                    // an earlier attempt do not inflate the length.
                                    val chunk = ByteArray(4096)
                                    var copied = 0L
                                    while (true) {
                                        val read = entryStream.read(chunk)
                                        if (read == -1) {
                                            break
                                        }
                                        fileStream.write(chunk, 0, read)
                                        copied += read.toLong()
                                    }
                                    fileStream.flush()
                                    // Forces the data to disk before the length check, so the
                                    // check sees what was actually stored.
                                    fileStream.fd.sync()
                                    // Success requires the copied count to equal the file length.
                                    // A 120000-byte entry must leave a 120000-byte file.
                                    complete = copied == resolved.length()
                                } catch (e2: IOException) {
                                    // a failed attempt is retried
                                } finally {
                                    ApkLibraryInstaller.closeSilently(input)
                                    ApkLibraryInstaller.closeSilently(output)
                                }
                                if (complete) {
                                    // Makes the file readable and executable by everyone and
                                    // writable by its owner, so the loader can map it.
                                    resolved.setReadable(true, false)
                                    resolved.setExecutable(true, false)
                                    resolved.setWritable(true)
                                    break
                                }
                            }
                            attempt = nextAttempt
                            continue
                        }
                        // After five failures the message is logged only when quaternary is set,
                        // and the loop ends.
                        if (quaternary != null) {
                            FlutterJNI.a("FATAL! Couldn't extract the library from the APK!")
                        }
                        break
                    }
                } catch (t: Throwable) {
                    // On any error, the zip the search opened is closed, with close failures
                    // ignored, and the original error is rethrown.
                    val entry = apkEntry
                    if (entry != null) {
                        try {
                            val openZip = entry.zipFile as ZipFile?
                            openZip?.close()
                        } catch (e2: IOException) {
                            // closing is best effort
                        }
                    }
                    throw t
                }
                // After the loop the APK zip is closed. A close failure does not stop the load.
                if (zipFile != null) {
                    try {
                        zipFile.close()
                    } catch (e2: IOException) {
                        // closing is best effort
                    }
                }
            }
            val absolutePath = resolved.absolutePath
            // Loads by absolute path. It throws UnsatisfiedLinkError if this copy cannot be linked
            // either, and then the name is not recorded.
            System.load(absolutePath)
            loaded.add(libraryName)
            logNativeLoad("%s (%s) was re-linked!", libraryName, null)
        }
    }

    /**
     * Formats with Locale.US so numbers do not change with the device locale. A null argument
     * prints as "null", as in the "%s (%s)" messages above. Nothing is output while quaternary is
     * null.
     */
    fun logNativeLoad(message: String, vararg args: Any?) {
        val formatted = String.format(Locale.US, message, *args)
        if (quaternary != null) {
            FlutterJNI.a(formatted)
        }
    }

    /**
     * Registers a parameters parser keyed by serialization type and object identifier in the map
     * in secondary. Re-registering an equal parser does nothing. A different one throws
     * GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun registerParser(parser: ParametersParser) {
        val index = ParserIndex(ParametersSerialization::class.java, parser.objectIdentifier)
        val mapType = secondary as HashMap<Any, Any>
        if (mapType.containsKey(index)) {
            val existing = mapType.get(index) as ParametersParser
            // Equality is checked in both directions, so an asymmetric equals on either object
            // cannot let a different parser replace or shadow the stored one.
            if (existing != parser || parser != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: $index"
                )
            }
        } else {
            mapType.put(index, parser)
        }
    }

    /**
     * Same rules as registerParser, for parameters serializers keyed by parameters class in the
     * map in primary.
     */
    @Throws(GeneralSecurityException::class)
    fun registerSerializer(serializer: ParametersSerializer) {
        val index = SerializerIndex(serializer.parametersClass, ParametersSerialization::class.java)
        val mapType = primary as HashMap<Any, Any>
        if (mapType.containsKey(index)) {
            val existing = mapType.get(index) as ParametersSerializer
            if (existing != serializer || serializer != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: $index"
                )
            }
        } else {
            mapType.put(index, serializer)
        }
    }

    /**
     * Same rules, for key parsers in the map in quaternary.
     */
    @Throws(GeneralSecurityException::class)
    fun registerKeyParser(parser: KeyParser) {
        val index = ParserIndex(KeySerialization::class.java, parser.objectIdentifier)
        val mapType = quaternary as HashMap<Any, Any>
        if (mapType.containsKey(index)) {
            val existing = mapType.get(index) as KeyParser
            if (existing != parser || parser != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: $index"
                )
            }
        } else {
            mapType.put(index, parser)
        }
    }

    /**
     * Same rules, for key serializers keyed by key class in the map in tertiary.
     */
    @Throws(GeneralSecurityException::class)
    fun registerKeySerializer(serializer: KeySerializer) {
        val index = SerializerIndex(serializer.keyClass, KeySerialization::class.java)
        val mapType = tertiary as HashMap<Any, Any>
        if (mapType.containsKey(index)) {
            val existing = mapType.get(index) as KeySerializer
            if (existing != serializer || serializer != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: $index"
                )
            }
        } else {
            mapType.put(index, serializer)
        }
    }

    /**
     * Deletes the whole GUID cache entry from preferences. Failures are logged against the account
     * and never thrown.
     */
    fun removeCachedGuids() {
        val config = primary as CleverTapInstanceConfig
        try {
            val appContext = secondary as Context
            val key = StorageHelper.scopedKey(config, "cachedGUIDsKey")
            StorageHelper.persist(StorageHelper.preferences(appContext).edit().remove(key))
            config.log("ON_USER_LOGIN", "removeCachedGUIDs:[]")
        } catch (t: Throwable) {
            Logger.log(config.accountId, "Error removing guid cache: $t")
        }
    }

    /**
     * str is a GUID value and str2 a key fragment. Every key that contains str2, ignoring case,
     * and maps to str is removed. With str2 "email", the key "123_Email" is dropped when its value
     * equals str.
     */
    fun removeCachedKey(str: String?, str2: String?) {
        if (!isErrorDeviceId() && str != null && str2 != null) {
            val syncedIds = getCachedGuids()
            try {
                // The keys are copied to a list first, so removing entries from the JSONObject
                // does not disturb the iteration.
                val it: Iterator<String> = syncedIds.keys().asSequence().toList().iterator()
                while (it.hasNext()) {
                    val str3: String = it.next()
                    if (str3.lowercase(Locale.getDefault()).contains(str2.lowercase(Locale.getDefault())) &&
                        syncedIds.getString(str3) == str
                    ) {
                        syncedIds.remove(str3)
                        // When the last entry goes, the stored key itself is deleted instead of
                        // persisting an empty object. Otherwise the reduced object is written back
                        // after each removal.
                        if (syncedIds.length() == 0) {
                            removeCachedGuids()
                        } else {
                            setCachedGuids(syncedIds)
                        }
                    }
                }
            } catch (t: Throwable) {
                val config = primary as CleverTapInstanceConfig
                Logger.log(config.accountId, "Error removing cached key: $t")
            }
        }
    }

    // runs the init tasks at most once, guarded by the mutex
    suspend fun runIfNeeded() {
        // The fast path skips the lock once the initialization has completed.
        if ((secondary as CompletableDeferred<Unit>).isCompleted) {
            return
        }
        (primary as Mutex).withLock {
            // Rechecks under the lock, because another coroutine may have finished the run while
            // this one waited.
            if ((secondary as CompletableDeferred<Unit>).isCompleted) {
                return
            }
            // If doRun throws, the deferred stays incomplete and the lock is released, so the next
            // call tries again.
            doRun()
            (secondary as CompletableDeferred<Unit>).complete(Unit)
        }
    }

    /**
     * With init tasks present, the state comes from running them under the store coordinator's
     * lock. With none, the state is read directly. Either way the store's cache is updated with
     * the result.
     */
    suspend fun doRun() {
        val tasks = tertiary as List<*>?
        val store = quaternary as FileStore
        val state: StoreState
        if (tasks != null && !tasks.isEmpty()) {
            state = store.coordinator().lock(InitTasksBlock(store, this, null)) as StoreState
        } else {
            state = FileStore.readState(store, false) as StoreState
        }
        store.cache.tryUpdate(state)
    }

    /**
     * Encodes the message with the codec in tertiary and sends it on the channel named by
     * secondary through the messenger in primary. A reply wrapper around this holder is built only
     * when a callback is given.
     */
    fun sendMessage(message: Serializable?, callback: io.flutter.plugin.common.c_2<*>?) {
        val buffer = (tertiary as io.flutter.plugin.common.n_2).encodeMessage(message)
        val reply = if (callback == null) null else io.flutter.plugin.common.a_2(0, this, callback)
        (primary as io.flutter.plugin.common.f_2).a(secondary as String, buffer, reply)
    }

    /** [sendMessage] under its short name. */
    fun O(message: Serializable?, callback: io.flutter.plugin.common.c_2<*>?) = sendMessage(message, callback)

    /**
     * Persists the whole object as a string under the config-scoped key. Failures are logged, not
     * thrown, so callers cannot tell whether the write happened.
     */
    fun setCachedGuids(jSONObject: JSONObject) {
        val config = primary as CleverTapInstanceConfig
        try {
            val s = jSONObject.toString()
            StorageHelper.putString(secondary as Context, StorageHelper.scopedKey(config, "cachedGUIDsKey"), s)
            config.log("ON_USER_LOGIN", "setCachedGUIDs:[$s]")
        } catch (th: Throwable) {
            Logger.log(config.accountId, "Error persisting guid cache: $th")
        }
    }

    /**
     * With a task queue in quaternary, the handler is registered through the messenger's
     * queue-aware call. Otherwise the plain call is used. A null handler is passed through as null
     * in both cases.
     */
    fun setMessageHandler(handler: io.flutter.plugin.common.b_2<*>?) {
        val channel = secondary as String
        val messenger = primary as io.flutter.plugin.common.f_2
        val taskQueue = quaternary as Converter?
        if (taskQueue != null) {
            messenger.h(channel, if (handler != null) IncomingHandler(17, this, handler, false) else null, taskQueue)
        } else {
            messenger.b(channel, if (handler != null) IncomingHandler(17, this, handler, false) else null)
        }
    }

    /**
     * The duration is the longest across dimensions. Dimensions taking 300 ms and 500 ms give 500
     * ms in nanoseconds. A zero-size vector gives 0.
     */
    override fun getDurationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        val size = initialValue.size()
        var duration = 0L
        for (i in 0 until size) {
            duration = Math.max(
                duration,
                (primary as SpecProvider).get(i)
                    .getDurationNanos(initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
            )
        }
        return duration
    }

    override fun clearAllData() {
        // Submits a DataStoreTask with mode 1 to the executor in primary, logging through
        // secondary. removeValue uses mode 0.
        val task = DataStoreTask(this, 1)
        val logger = secondary as InternalLogger
        ExecutorUtils.executeSafe(primary as TaskExecutor, "dataStoreClearAllData", logger, task)
    }

    override fun visitSos(markerBytes: ByteArray?, imageData: ByteArray?) {}

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        // The value buffer is created once from the first initialValue and then reused. Callers
        // must copy the result before the next call, and later vectors must have the same size.
        if (secondary == null) {
            secondary = AnimVectors.newInstance(initialValue)
        }
        val valueVector = secondary as AnimVector
        // The size comes from the buffer, so the buffer's dimension count decides how many specs
        // are evaluated.
        val size = valueVector.size()
        for (i in 0 until size) {
            valueVector.set(
                (primary as SpecProvider).get(i)
                    .getValueFromNanos(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)),
                i
            )
        }
        return valueVector
    }

    /**
     * Builds a new DefaultScheduler on every call from the current values of the four holders.
     * tertiary is read through ValueHolder, the others through Provider.
     */
    override fun get(): Any? {
        val executor = (primary as Provider).get() as Executor
        val backendRegistry = (secondary as Provider).get() as BackendRegistry
        val workScheduler = (tertiary as ValueHolder).get() as WorkScheduler
        val eventStore = (quaternary as Provider).get() as EventStore
        return DefaultScheduler(executor, backendRegistry, workScheduler, eventStore)
    }

    /**
     * For the crash role this is the "crash" string set in its constructor.
     */
    override fun getName(): String {
        return quaternary as String
    }

    /**
     * Decodes one VobSub packet into at most one bitmap cue. It always emits exactly one
     * CuesWithTiming, empty when the packet yields no cue.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, outputOptions: OutputOptions, output: ResultConsumer) {
        val buffer = primary as ByteReader
        // Limits reading to offset + length, so bytes beyond this packet are never read.
        buffer.reset(offset + length, data)
        buffer.setPosition(offset)
        if (quaternary == null) {
            // The Inflater is created on first use and reused for later packets.
            quaternary = Inflater()
        }
        val inflater = quaternary as Inflater
        // 0x78 marks zlib-compressed data
        if (buffer.bytesLeft() > 0 && (buffer.data[buffer.position].toInt() and 0xff) == 120) {
            val inflatedBuffer = secondary as ByteReader
            // When inflation succeeds, parsing continues on the inflated bytes. Otherwise the raw
            // bytes are parsed.
            if (MediaUtil.inflate(buffer, inflatedBuffer, inflater)) {
                val inflatedData = inflatedBuffer.data
                buffer.reset(inflatedBuffer.limit, inflatedData)
            }
        }
        val cueBuilder = tertiary as CueBuilder
        // Clears the per-packet state. -1 marks a data offset as not yet seen.
        cueBuilder.hasColors = false
        cueBuilder.boundingBox = null
        cueBuilder.dataOffset0 = -1
        cueBuilder.dataOffset1 = -1
        val size = buffer.bytesLeft()
        var cue: SubtitleCue? = null
        // The first 16-bit value must equal the remaining byte count, so a 1024-byte packet starts
        // with 0x0400.
        if (size >= 2 && buffer.readUnsignedShort() == size) {
            val palette = cueBuilder.palette
            if (palette != null && cueBuilder.hasPlane) {
                // Reads the control-sequence offset v and skips so that, counted from the packet
                // start, the position lands at v + 2. For v = 0x0200 that is 0x0202. The next
                // short is the end bound for the command loop.
                buffer.skipBytes(buffer.readUnsignedShort() - 2)
                val end = buffer.readUnsignedShort()
                // Stops at the end offset or when the data runs out, whichever comes first.
                loop@ while (buffer.position < end && buffer.bytesLeft() > 0) {
                    val command = buffer.readUnsignedByte()
                    val colors = cueBuilder.colors
                    when (command) {
                        // Commands 0, 1 and 2 carry no argument bytes here and are stepped over.
                        0, 1, 2 -> continue@loop
                        // Two bytes hold four 4-bit palette indices, high nibble first. Bytes 0x12
                        // 0x34 set colors 3, 2, 1 and 0 from palette indexes 1, 2, 3 and 4.
                        3 -> {
                            if (buffer.bytesLeft() < 2) {
                                break@loop
                            }
                            val first = buffer.readUnsignedByte()
                            val second = buffer.readUnsignedByte()
                            colors[3] = CueBuilder.getColor(first shr 4, palette)
                            colors[2] = CueBuilder.getColor(first and 0xf, palette)
                            colors[1] = CueBuilder.getColor(second shr 4, palette)
                            colors[0] = CueBuilder.getColor(second and 0xf, palette)
                            cueBuilder.hasColors = true
                        }
                        4 -> {
                            // Alpha needs colors set by command 3 first. Otherwise parsing stops.
                            if (buffer.bytesLeft() < 2 || !cueBuilder.hasColors) {
                                break@loop
                            }
                            val first = buffer.readUnsignedByte()
                            val second = buffer.readUnsignedByte()
                            colors[3] = CueBuilder.setAlpha(colors[3], first shr 4)
                            colors[2] = CueBuilder.setAlpha(colors[2], first and 0xf)
                            colors[1] = CueBuilder.setAlpha(colors[1], second shr 4)
                            colors[0] = CueBuilder.setAlpha(colors[0], second and 0xf)
                        }
                        5 -> {
                            // Six bytes pack four 12-bit values: left, right, top and bottom. The
                            // bytes 00 00 0F 01 00 1F give left 0, right 16, top 16 and bottom 32,
                            // a 16×16 box.
                            if (buffer.bytesLeft() < 6) {
                                break@loop
                            }
                            val b1 = buffer.readUnsignedByte()
                            val b2 = buffer.readUnsignedByte()
                            val b3 = buffer.readUnsignedByte()
                            val b4 = buffer.readUnsignedByte()
                            val b5 = buffer.readUnsignedByte()
                            val b6 = buffer.readUnsignedByte()
                            cueBuilder.boundingBox = Rect(
                                (b1 shl 4) or (b2 shr 4),
                                (b4 shl 4) or (b5 shr 4),
                                (((b2 and 0xf) shl 8) or b3) + 1,
                                (((b5 and 0xf) shl 8) or b6) + 1
                            )
                        }
                        6 -> {
                            if (buffer.bytesLeft() < 4) {
                                break@loop
                            }
                            // Reads the two RLE data offsets, used by the passes below with flag
                            // true and false respectively.
                            cueBuilder.dataOffset0 = buffer.readUnsignedShort()
                            cueBuilder.dataOffset1 = buffer.readUnsignedShort()
                        }
                        else -> break@loop
                    }
                }
            }
            // A cue is made only when the palette, plane size, colors, box and both offsets are
            // all present, and the box is at least 2×2.
            if (cueBuilder.palette != null && cueBuilder.hasPlane && cueBuilder.hasColors) {
                val boundingBox = cueBuilder.boundingBox
                if (boundingBox != null && cueBuilder.dataOffset0 != -1 && cueBuilder.dataOffset1 != -1 &&
                    boundingBox.width() >= 2 && boundingBox.height() >= 2
                ) {
                    val width = boundingBox.width()
                    val pixels = IntArray(boundingBox.height() * width)
                    val bitReader = BitReader()
                    // Each RLE pass starts at its own offset, and the bit reader is reset onto the
                    // buffer at that position.
                    buffer.setPosition(cueBuilder.dataOffset0)
                    bitReader.reset(buffer)
                    cueBuilder.parseRleData(bitReader, true, boundingBox, pixels)
                    buffer.setPosition(cueBuilder.dataOffset1)
                    bitReader.reset(buffer)
                    cueBuilder.parseRleData(bitReader, false, boundingBox, pixels)
                    val bitmap = Bitmap.createBitmap(
                        pixels, boundingBox.width(), boundingBox.height(), Bitmap.Config.ARGB_8888
                    )
                    val position = boundingBox.left.toFloat() / cueBuilder.planeWidth
                    val line = boundingBox.top.toFloat() / cueBuilder.planeHeight
                    val cueWidth = boundingBox.width().toFloat() / cueBuilder.planeWidth
                    val cueHeight = boundingBox.height().toFloat() / cueBuilder.planeHeight
                    cue = SubtitleCue(
                        null, null, null, bitmap, line, 0, 0, position, 0, Integer.MIN_VALUE,
                        -3.4028235E38f, cueWidth, cueHeight, false, -16777216, Integer.MIN_VALUE, 0.0f
                    )
                }
            }
        }
        // A single cue becomes a one-element list. Otherwise the shared empty list is used.
        val cues = if (cue != null) FrozenList.of(cue) else RegularFrozenList.EMPTY
        output.accept(CuesWithTiming(cues, -9223372036854775807L, 5000000L))
    }

    override fun beginStartOfScan(): Boolean {
        return false
    }

    /**
     * Wraps the deserializer, callback and mode 3 in a task and runs it on the executor under the
     * name "dataStoreRead".
     */
    override fun readValue(callback: ReadCallback, deserializer: Converter) {
        val task = com.jallelor.sdk.core.throws_.a_2(this, deserializer, callback, 3)
        val logger = secondary as InternalLogger
        ExecutorUtils.executeSafe(primary as TaskExecutor, "dataStoreRead", logger, task)
    }

    /**
     * The operation name is the feature name plus ": data upload", so "logs" becomes "logs: data
     * upload".
     */
    override fun startScheduling() {
        val operationName = StringConcat.appendAll(StringBuilder(), primary as String, ": data upload")
        val logger = tertiary as InternalLogger
        val runnable = quaternary as UploadRunnable
        ExecutorUtils.executeSafe(secondary as ScheduledThreadPoolExecutor, operationName, logger, runnable)
    }

    /**
     * Saves the current default handler so onStop can restore it. The new CrashHandler gets it as
     * source, so reports can be passed on to it.
     */
    override fun onStart(appContext: Context) {
        tertiary = Thread.getDefaultUncaughtExceptionHandler()
        val handler = CrashHandler(primary as SdkCore, appContext)
        handler.source = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(handler)
        (secondary as AtomicBoolean).set(true)
    }

    /**
     * The end-velocity buffer is lazily created from initialVelocity and reused, with the same
     * copy-before-next-call rule as the value buffer.
     */
    override fun getEndVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        if (quaternary == null) {
            quaternary = AnimVectors.newInstance(initialVelocity)
        }
        val endVelocityVector = quaternary as AnimVector
        val size = endVelocityVector.size()
        for (i in 0 until size) {
            endVelocityVector.set(
                (primary as SpecProvider).get(i)
                    .getEndVelocity(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)),
                i
            )
        }
        return endVelocityVector
    }

    /**
     * Restores the handler saved by onStart, possibly null, even if another component installed
     * its own in between. It then clears the running flag.
     */
    override fun onStop() {
        val source = tertiary as Thread.UncaughtExceptionHandler?
        Thread.setDefaultUncaughtExceptionHandler(source)
        (secondary as AtomicBoolean).set(false)
    }

    /**
     * Returns false only at the end-of-image marker, which stops the visit. Every other segment
     * returns true. Markers absent from the array in primary are skipped without being stored.
     */
    @Throws(ImagingException::class, IOException::class)
    override fun visitSegment(markerBytes: ByteArray?, lengthBytes: ByteArray?, marker: Int, segmentData: ByteArray): Boolean {
        // 0xFFD9 is the end of image
        if (marker == 65497) {
            return false
        }
        val markers = primary as IntArray
        for (candidate in markers) {
            if (candidate == marker) {
                val segments = secondary as ArrayList<Any>
                when (marker) {
                    // 0xFFE0 (APP0) must start with a JFIF signature, in either accepted form. The
                    // version, units and two density fields are read only to validate the length,
                    // and the JfifSegment built above is what gets stored.
                    65504 -> {
                        val stream = ByteArrayInputStream(segmentData)
                        val segment: BinaryParser = JfifSegment(marker)
                        val jfif = JpegConstants.JFIF0
                        val signature = BinaryFunctions.readBytes(stream, jfif.bytes.size, "Unexpected EOF")
                        if (!Arrays.equals(jfif.bytes, signature) &&
                            !Arrays.equals(JpegConstants.JFIF0_ALTERNATIVE.bytes, signature)
                        ) {
                            throw ImagingException("Not a Valid JPEG File: missing JFIF string")
                        }
                        BinaryFunctions.readByte(stream, "Not a Valid JPEG File")
                        BinaryFunctions.readByte(stream, "Not a Valid JPEG File")
                        BinaryFunctions.readByte(stream, "Not a Valid JPEG File")
                        BinaryFunctions.read2Bytes(stream, "Not a Valid JPEG File", segment.byteOrder)
                        BinaryFunctions.read2Bytes(stream, "Not a Valid JPEG File", segment.byteOrder)
                        val thumbnailWidth = BinaryFunctions.readByte(stream, "Not a Valid JPEG File")
                        // Skips thumbnail width × height bytes. A 4×3 thumbnail skips 12 bytes,
                        // and a zero dimension skips nothing.
                        val thumbnailSize = BinaryFunctions.readByte(stream, "Not a Valid JPEG File") * thumbnailWidth
                        if (thumbnailSize > 0) {
                            BinaryFunctions.skipBytes(stream, thumbnailSize, "Not a Valid JPEG File: missing thumbnail")
                        }
                        segments.add(segment)
                    }
                    // 0xFFE2 (APP2) keeps the ICC profile data.
                    65506 -> segments.add(IccSegment(marker, segmentData))
                    // 0xFFED (APP13) and 0xFFEE (APP14) are parsed from a stream over the segment
                    // bytes.
                    65517 -> {
                        val length = segmentData.size
                        val stream = ByteArrayInputStream(segmentData)
                        segments.add(App13Segment(marker, length, stream))
                    }
                    65518 -> {
                        val length = segmentData.size
                        val stream = ByteArrayInputStream(segmentData)
                        segments.add(App14Segment(marker, length, stream))
                    }
                    else -> {
                        // binarySearch needs the tertiary array sorted. A hit there stores a
                        // frame-header segment.
                        if (Arrays.binarySearch(tertiary as IntArray, marker) >= 0) {
                            segments.add(SofSegment(marker, segmentData))
                        } else if (marker == 65499) {
                            segments.add(DqtSegment(marker, segmentData))
                        } else if (marker >= 65505 && marker <= 65519) {
                            segments.add(GenericSegment(marker, 1, segmentData))
                        } else if (marker == 65534) {
                            segments.add(GenericSegment(marker, 0, segmentData))
                        }
                    }
                }
                return true
            }
        }
        return true
    }

    @Throws(GeneralSecurityException::class)
    fun buildKey(): AesCtrHmacKey {
        // Missing parameters fail first, before any key material is examined.
        val params = primary as AesCtrHmacParameters?
            ?: throw GeneralSecurityException("Cannot build without parameters")
        val aesKey = secondary as SecretData?
        if (aesKey != null) {
            val hmacKey = tertiary as SecretData?
            if (hmacKey != null) {
                // Each key length must equal the size the parameters declare. A 16-byte AES key
                // against a declared size of 32 throws.
                val aesKeyLength = (aesKey.bytes as ImmutableBytes).array.size
                if (params.aesKeySize != aesKeyLength) {
                    throw GeneralSecurityException("AES key size mismatch")
                }
                val hmacKeyLength = (hmacKey.bytes as ImmutableBytes).array.size
                if (params.hmacKeySize != hmacKeyLength) {
                    throw GeneralSecurityException("HMAC key size mismatch")
                }
                val noPrefix = AeadVariant.NO_PREFIX
                val variant = params.variant
                // An ID in quaternary must be present exactly when the variant is not NO_PREFIX.
                // Variants are compared by identity.
                if (variant !== noPrefix && quaternary as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant === noPrefix && quaternary as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                // NO_PREFIX gets an empty prefix. CRUNCHY and TINK get 5 bytes: a marker byte, 0
                // or 1, then the ID in ByteBuffer's default big-endian order. ID 0x01020304 with
                // TINK gives 01 01 02 03 04.
                val outputPrefix = if (variant === noPrefix) {
                    ImmutableBytes.copyFrom(ByteArray(0))
                } else if (variant === AeadVariant.CRUNCHY) {
                    ImmutableBytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(quaternary as Int).array())
                } else {
                    if (variant !== AeadVariant.TINK) {
                        throw IllegalStateException(
                            "Unknown AesCtrHmacAeadParameters.Variant: " + (primary as AesCtrHmacParameters).variant
                        )
                    }
                    ImmutableBytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(quaternary as Int).array())
                }
                return AesCtrHmacKey(params, aesKey, hmacKey, outputPrefix, quaternary as Int?)
            }
        }
        throw GeneralSecurityException("Cannot build without key material")
    }

    override fun releaseTimer() {
        // Removes the queued upload runnable from the executor. ScheduledThreadPoolExecutor.remove
        // does not interrupt a run already in progress.
        val time = secondary as ScheduledThreadPoolExecutor
        time.remove(quaternary as UploadRunnable)
    }

    override fun toString(): String {
        // Kind 16 describes itself by its ZipEntryRef. Other kinds use Object's default.
        when (kind) {
            16 -> return (quaternary as ZipEntryRef).toString()
            else -> {}
        }
        return super.toString()
    }

    /**
     * Stores guid under accountId + "_" + encrypt(syncId, accountId). If encryption returns null,
     * the failure is flagged through CryptUtils and the plain syncId is used instead, giving the
     * key that getGuidForIdentifier's retry reads.
     */
    fun cacheGuid(guid: String?, accountId: String?, syncId: String?) {
        if (!isErrorDeviceId() && guid != null && accountId != null && syncId != null) {
            val esd = quaternary as CryptHandler
            val encrypted = esd.encrypt(syncId, accountId)
            val config = primary as CleverTapInstanceConfig
            var shard: String = syncId
            if (encrypted == null) {
                CryptUtils.updateFlagOnFailure(secondary as Context, config, 1, esd)
            } else {
                shard = encrypted
            }
            val key = StringConcat.concat(accountId, "_", shard)
            val guids = getCachedGuids()
            try {
                // Reads, changes and rewrites the whole object, so concurrent callers can
                // overwrite each other's additions.
                guids.put(key, guid)
                setCachedGuids(guids)
            } catch (th: Throwable) {
                Logger.log(config.accountId, "Error caching guid: $th")
            }
        }
    }

    override fun removeValue() {
        // Submits a DataStoreTask with mode 0 to the executor under the name "dataStoreRemove".
        val task = DataStoreTask(this, 0)
        val logger = secondary as InternalLogger
        ExecutorUtils.executeSafe(primary as TaskExecutor, "dataStoreRemove", logger, task)
    }

    override fun writeValue(data: UUID, serializer: ValueSerializer) {
        // Wraps the UUID, serializer and mode 2 in a task and runs it on the executor under the
        // name "dataStoreWrite".
        val task = com.jallelor.sdk.core.throws_.a_2(this, data, serializer, 2)
        val logger = secondary as InternalLogger
        ExecutorUtils.executeSafe(primary as TaskExecutor, "dataStoreWrite", logger, task)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        // The velocity buffer is created from the first initialVelocity and reused, so callers
        // must copy the result before calling again.
        if (tertiary == null) {
            tertiary = AnimVectors.newInstance(initialVelocity)
        }
        val velocityVector = tertiary as AnimVector
        val size = velocityVector.size()
        for (i in 0 until size) {
            velocityVector.set(
                (primary as SpecProvider).get(i)
                    .getVelocityFromNanos(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)),
                i
            )
        }
        return velocityVector
    }

    /**
     * Reads the stored string, null when absent, logs it, and converts it with the account's
     * logger. The object returned is what the other GUID methods modify and write back.
     */
    fun getCachedGuids(): JSONObject {
        val appContext = secondary as Context
        val config = primary as CleverTapInstanceConfig
        val s = StorageHelper.getString(appContext, config, "cachedGUIDsKey", null)
        config.log("ON_USER_LOGIN", "getCachedGUIDs:[$s]")
        return com.bumptech.glide.d_2.B(s, config.logger, config.accountId)
    }
}

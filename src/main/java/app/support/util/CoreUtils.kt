/*
 * Static helpers for callers that reach them through @JvmStatic: they merge and copy attribute
 * maps onto property objects, convert between org.json, kotlinx JSON and plain maps, read
 * variable-length bit fields, and wrap file and executor calls so that failures are logged and
 * replaced by a default. The file helpers all go through safeFileOp, and readText calls exists and
 * canRead before it reads. The JSON parsers share one shape: read the keys, build the model, and
 * rethrow IllegalStateException, NumberFormatException or NullPointerException as Gson's
 * JsonParseException. The only mutable state is the instance field and the last entry held on
 * CachedLayoutParams, which obtainCachedTransform reads and replaces.
 */
package app.support.util

import B8.ByteArrayUtils
import C1.SourceInfo
import F.CameraInitFailure
import F.CameraUnavailableFailure
import F.SafeMath
import Fd.AppContextUtils
import G1.Config
import H4.JsonModelParsers
import I3.BitReader
import J.BoundsCalculator
import N7.LogMessageProvider
import M6.InternalLogger
import M6.LogLevel
import M6.LogTarget
import M7.Event
import M7.LogErrorInfo
import M7.LogThread
import N6.EventDetails
import N6.EventInfo
import N6.SiteHostWarning
import O1.Clock2
import O1.SecondaryFilter
import O1.ValuePair
import P8.Guards
import Q2.AbstractBridge
import S2.Preconditions
import V6.ThreadDump
import a.SessionParser
import h7.FileFilter
import h7.FileTextReader
import I8.CameraLog
import j1.SyntheticsParser
import k4.ViewTagOwner
import n0.ItemLayoutInfo
import n0.MeasuredItem
import o8.OperationLogMessage
import td.Checks
import t8.BundleFactory
import app.support.SupportHelpers
import w0.CachedLayoutParams
import app.cache.TaggedHandler
import app.events.EventParsers
import app.events.InternalLog
import app.events.ResourceParsers
import z.CameraAccessFailure
import z.CameraManagerWrapper
import app.properties.CafAppIdentifiedProperties
import app.properties.CafApiResponseProperties
import app.properties.CafCrashlyticsProperties
import app.properties.CafDeviceDataProperties
import app.properties.CafDeviceIdProperties
import app.properties.CafErrorProperties
import app.properties.CafFingerPrintProperties
import app.properties.CafGenericProperties
import app.properties.CafProviderProperties
import app.properties.CafPropertiesBase
import app.properties.CafSDKConfigurationProperties
import app.properties.CafSDKResultProperties
import app.properties.CafTwoValueProperties
import app.properties.MemoryInfoProperties
import app.properties.PermissionProperties

import android.app.Activity
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.view.View

import com.google.gson.r_2
import com.reidopitaco.R
import com.google.gson.JsonParseException

import java.io.File
import java.nio.charset.Charset
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

import m8.CiTest
import m8.ConnectivityInterface
import m8.ConnectivityStatus
import m8.FrozenFrame
import m8.ResourceEvent
import m8.ResourceEventSource
import m8.Worker
import m8.Connectivity
import m8.PreferencesHolder

import org.json.JSONArray
import org.json.JSONObject

import pd.Asn1Tag

import y.MessageFormatter

object CoreUtils {

    @JvmField
    var instance: f1.Registry? = null

    /**
     * Builds a new map from the properties' current attributes plus the given ones. Neither input
     * map is changed.
     */
    @JvmStatic
    fun mergeAttributes(
        properties: CafPropertiesBase,
        attributes: Map<String, Any?>
    ): Map<String, Any?> {
        // A null attributes map counts as empty, so merging onto it just returns the new
        // attributes.
        val existingAttributes = (properties.attributes as Map<String, Any?>?) ?: emptyMap()
        // Map plus map lets the right side win on duplicate keys. For example, {"a":1} merged with
        // {"a":2,"b":3} gives {"a":2,"b":3}.
        return existingAttributes + attributes
    }

    /**
     * For example, a CafErrorProperties whose attributes hold {"a":"1"}, copied with
     * {"a":"2","b":"3"}, comes back as a new CafErrorProperties with the same code, message and
     * body and with request params {"a":"2","b":"3"}. The merged map always goes into
     * requestParams.
     */
    @JvmStatic
    fun copyWithAttributes(
        properties: CafPropertiesBase,
        newAttributes: Map<String, Any?>
    ): CafPropertiesBase {
        // A properties subtype without a branch here throws, so each one that is tracked needs a
        // branch. Only attributes change; every other field is passed to the new instance as it is.
        return when (properties) {
            is CafSDKConfigurationProperties ->
                CafSDKConfigurationProperties(
                    configuration = properties.configuration,
                    requestBody = properties.requestBody,
                    requestParams = mergeAttributes(properties, newAttributes) as Map<String, String>
                )


            is CafAppIdentifiedProperties ->
                CafAppIdentifiedProperties(
                    appName = properties.appName,
                    appVersion = properties.appVersion,
                    requestBody = properties.requestBody,
                    requestParams = mergeAttributes(properties, newAttributes) as Map<String, String>
                )


            is CafGenericProperties ->
                CafGenericProperties(
                    requestBody = properties.requestBody,
                    requestParams = mergeAttributes(properties, newAttributes) as Map<String, String>
                )


            is CafDeviceDataProperties ->
                CafDeviceDataProperties(
                    deviceData = properties.deviceData,
                    requestBody = properties.requestBody,
                    requestParams = mergeAttributes(properties, newAttributes) as Map<String, String>
                )


            is CafDeviceIdProperties ->
                CafDeviceIdProperties(
                    deviceId = properties.deviceId,
                    requestBody = properties.requestBody,
                    requestParams = mergeAttributes(properties, newAttributes) as Map<String, String>
                )


            is CafApiResponseProperties ->
                CafApiResponseProperties(
                    apiEndpoint = properties.apiEndpoint,
                    responseCode = properties.responseCode,
                    responseTime = properties.responseTime,
                    responseData = properties.responseData,
                    requestParams = mergeAttributes(properties, newAttributes) as Map<String, String>,
                    requestBody = properties.requestBody
                )


            is CafCrashlyticsProperties ->
                CafCrashlyticsProperties(
                    stackTrace = properties.stackTrace,
                    requestBody = properties.requestBody,
                    requestParams = mergeAttributes(properties, newAttributes) as Map<String, String>
                )


            is CafErrorProperties ->
                CafErrorProperties(
                    errorCode = properties.errorCode,
                    errorMessage = properties.errorMessage,
                    requestBody = properties.requestBody,
                    requestParams = mergeAttributes(properties, newAttributes) as Map<String, String>
                )


            is CafFingerPrintProperties ->
                CafFingerPrintProperties(
                    requestId = properties.requestId,
                    visitorId = properties.visitorId,
                    requestBody = properties.requestBody,
                    requestParams = mergeAttributes(properties, newAttributes) as Map<String, String>
                )


            is PermissionProperties ->
                PermissionProperties(
                    permissions = properties.permissions,
                    requestBody = properties.requestBody,
                    requestParams = mergeAttributes(properties, newAttributes) as Map<String, String>
                )


            is MemoryInfoProperties ->
                MemoryInfoProperties(
                    memoryUsedInMB = properties.memoryUsedInMB,
                    freeMemoryInMB = properties.freeMemoryInMB,
                    requestBody = properties.requestBody,
                    requestParams = mergeAttributes(properties, newAttributes) as Map<String, String>
                )


            is CafSDKResultProperties ->
                CafSDKResultProperties(
                    result = properties.result,
                    requestBody = properties.requestBody,
                    requestParams = mergeAttributes(properties, newAttributes) as Map<String, String>
                )


            is CafProviderProperties ->
                CafProviderProperties(
                    response = properties.response,
                    requestBody = properties.requestBody,
                    requestParams = mergeAttributes(properties, newAttributes) as Map<String, String>
                )

            is CafTwoValueProperties ->
                CafTwoValueProperties(
                    firstValue = properties.firstValue,
                    secondValue = properties.secondValue,
                    requestBody = properties.requestBody,
                    requestParams = mergeAttributes(properties, newAttributes) as Map<String, String>
                )

            else -> throw IllegalArgumentException("No copy for " + properties.javaClass.name)
        }
    }

    // Alternates the characters of both strings; the first may be at most one character longer.
    @JvmStatic
    fun interleave(first: String, second: String): String {
        // The length check allows equal lengths or a first string one longer. For example,
        // ("abc","de") passes, while ("ab","abc") and ("abcd","a") throw.
        val difference = first.length - second.length
        if (difference < 0 || difference > 1) {
            throw IllegalArgumentException("Invalid input received")
        }
        // Presizing to the combined length means the builder never grows, because the output is
        // always exactly that long.
        val builder = StringBuilder(first.length + second.length)
        for (index in first.indices) {
            builder.append(first[index])
            // When the first string is longer, this guard skips the missing partner of its last
            // character. For example, "abc" and "de" give "adbec".
            if (second.length > index) {
                builder.append(second[index])
            }
        }
        return builder.toString()
    }

    /**
     * Each item is cast to MeasuredItem, so any other item type throws ClassCastException. Integer
     * division truncates: sizes 10, 20 and 31 with spacing 4 give 61 / 3 = 20, then 24. An empty
     * item list divides by zero and throws ArithmeticException.
     */
    @JvmStatic
    fun computeAverage(nonConstantPool: ItemLayoutInfo): Int {
        var size = 0
        repeat(nonConstantPool.items.size) {
            size += (nonConstantPool.items[it] as MeasuredItem).size
        }
        // Average of the item sizes, offset by the spacing
        return nonConstantPool.spacing + (size / nonConstantPool.items.size)
    }

    @JvmStatic
    fun toJsonObjectExcludingType(map: Map<String, Any?>): JsonObject {
        // The "type" key is always dropped. Every other value must already be a JsonElement;
        // anything else, null included, makes the cast throw.
        return buildJsonObject {
            for ((key, value) in map.entries) {
                if (key == "type") continue
                put(key, value as JsonElement)
            }
        }
    }

    /**
     * Maps the tag class value to a label, and anything unmatched counts as universal. For
     * example, (0x80, 3) gives "[CONTEXT 3]" and (0, 16) gives "[UNIVERSAL 16]".
     */
    @JvmStatic
    fun describeTag(tagClass: Int, tagId: Int): String =

        if (tagClass == 64) "[APPLICATION " + tagId + "]"

        else if (tagClass == 0x80) "[CONTEXT " + tagId + "]"

        else if (tagClass == 0xc0) "[PRIVATE " + tagId + "]"

        else "[UNIVERSAL " + tagId + "]"

    @JvmStatic
    fun checkContextTag(tag: Asn1Tag) {
        // Returns quietly only for class 0x80. Any other class throws, and the message names the
        // class found, using the same labels as describeTag.
        if (tag.tagClass != 0x80) {
            val found = when (tag.tagClass) {
                0x40 -> "APPLICATION"

                0x80 -> "CONTEXT"

                0xc0 -> "PRIVATE"

                else -> "UNIVERSAL"
            }
            throw IllegalStateException("Expected CONTEXT tag but found " + found)
        }
    }

    /**
     * The result holds at most one entry. A null value is stored under the key, but a type not
     * listed below, such as Long or Float, leaves the map empty.
     */
    @JvmStatic
    fun singleEntryMap(value: Any?, key: String): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        when {
            value == null -> map[key] = null
            value is Boolean -> map[key] = value
            value is Double -> map[key] = value
            value is Int -> map[key] = value
            value is String -> map[key] = value
            value is Map<*, *> -> map[key] = value
            // This branch is reached only for a non-null value, so javaClass is safe here. Only
            // arrays and ArrayList are accepted; other List types fall through.
            value.javaClass.isArray || value is ArrayList<*> -> map[key] = value
        }
        return map
    }

    /**
     * runCatching turns a missing key or an unconvertible value into null. org.json's getBoolean
     * also accepts the strings "true" and "false".
     */
    @JvmStatic
    fun getBooleanOrNull(key: String, json: JSONObject): Boolean? =
        runCatching { json.getBoolean(key) }.getOrNull()

    /**
     * getInt converts numeric strings and truncates doubles, so "5" and 5.9 both give 5. Values it
     * cannot convert give null.
     */
    @JvmStatic
    fun getIntOrNull(key: String, json: JSONObject): Int? =
        runCatching { json.getInt(key) }.getOrNull()

    @JvmStatic
    fun getLongOrNull(key: String, json: JSONObject): Long? =
        runCatching { json.getLong(key) }.getOrNull()

    /**
     * This reads the raw value and casts it, so a numeric value gives null rather than its text
     * form. A missing key also gives null.
     */
    @JvmStatic
    fun getStringOrNull(key: String, json: JSONObject): String? =
        runCatching { json.get(key) as? String }.getOrNull()

    /**
     * A failure inside the operation is logged by safeFileOp and reported as false. The same holds
     * for canRead, isDirectory and exists below.
     */
    @JvmStatic
    fun canWrite(file: File, internalLogger: InternalLogger): Boolean {
        return safeFileOp(file, false, internalLogger, FileFilter.CAN_WRITE) as Boolean
    }

    @JvmStatic
    fun canRead(file: File, internalLogger: InternalLogger): Boolean {
        return safeFileOp(file, false, internalLogger, FileFilter.CAN_READ) as Boolean
    }

    @JvmStatic
    fun isDirectory(file: File, internalLogger: InternalLogger): Boolean {
        return safeFileOp(file, false, internalLogger, FileFilter.IS_DIRECTORY) as Boolean
    }

    @JvmStatic
    fun exists(file: File, internalLogger: InternalLogger): Boolean {
        return safeFileOp(file, false, internalLogger, FileFilter.EXISTS) as Boolean
    }

    /**
     * Null here covers both a logged failure and any null the operation itself returns, so callers
     * cannot tell the two apart.
     */
    @JvmStatic
    fun listFiles(dataDir: File, internalLogger: InternalLogger): Array<File>? {
        return safeFileOp(dataDir, null, internalLogger, FileFilter.LIST_FILES) as Array<File>?
    }

    @JvmStatic
    fun readLong(
        values: File,
        internalLogger: InternalLogger
    ): Long {
        // The fallback is 0L. The result goes through Number before toLong, so any numeric type
        // the operation returns is accepted.
        return (safeFileOp(values, 0L, internalLogger, FileFilter.READ_LONG) as Number).toLong()
    }

    // A field filled with ones is extended by the next, wider field.
    @JvmStatic
    fun readVarLength(
        input: BitReader,
        lengthBits: Int,
        subLengthBits: Int,
        bigLengthBits: Int
    ): Int {

        // Each width must be at most 31 so that 1 shl width stays a positive Int.
        Preconditions.checkArgument(
            maxOf(lengthBits, subLengthBits, bigLengthBits) <= Int.SIZE_BITS - 1
        )
        // Each maximum is an all-ones field of that width. For example, widths 2 and 4 give 3 and
        // 15.
        val smallValueMax = (1 shl lengthBits) - 1
        val mediumValueMax = (1 shl subLengthBits) - 1

        SafeMath.checkedAdd(SafeMath.checkedAdd(smallValueMax, mediumValueMax), 1 shl bigLengthBits)
        var value = 0

        // When too few bits remain for a field, the method returns -1 rather than a partial value.
        // Bits already read by an earlier field stay consumed.
        if (input.bitsLeft() < lengthBits) {
            return -1
        }
        val flag = input.readBits(lengthBits)
        // Only an all-ones field triggers the next read. With widths 2, 4 and 8, reading 1 returns
        // 1, reading 3 then 5 returns 8, and reading 3, 15, 200 returns 218.
        var readMore = flag == smallValueMax
        value += flag
        if (readMore) {

            if (input.bitsLeft() < subLengthBits) {
                return -1
            }
            val flag2 = input.readBits(subLengthBits)
            readMore = flag2 == mediumValueMax
            // The fields are added, not concatenated, so each escape value is part of the total.
            value += flag2

            if (readMore) {

                if (input.bitsLeft() < bigLengthBits) {
                    return -1
                }
                val i = input.readBits(bigLengthBits)
                value += i
            }
        }

        return value
    }

    /**
     * Two fixed fields of 3 and 8 bits come first, then two flag bits that each add an optional
     * skip. The call consumes 13 bits, or 18 with the first flag, 19 with the second, or 24 with
     * both.
     */
    @JvmStatic
    fun skipFrameHeader(input: BitReader) {
        input.apply {
            skipBits(3)
            skipBits(8)
            val useStaticBlockBuiltin = readBit()
            val useStaticBlockCustom = readBit()

            if (useStaticBlockBuiltin) skipBits(5)
            if (useStaticBlockCustom) skipBits(6)
        }
    }


    @JvmStatic
    fun skipBlock(input: BitReader) {
        // The 2-bit type selects the layout. Type 0 takes 6 more bits and reads no count.
        val blockType = input.readBits(2)
        if (blockType == 0) {
            input.skipBits(6)
            return
        }

        // The count adds 1 to the stored field, so a stored 0 means one entry. A -1 from
        // readVarLength makes the count 0, and no entries are read.
        val mvCount = 1 + readVarLength(input, 5, 8, 16)

        when (blockType) {

            2 -> {

                val useMultiplier = input.readBit()
                // The flag selects one of two layouts. When set, it gives multiplier 1 with 7- and
                // 8-bit fields; when clear, multiplier 5 with 5- and 6-bit fields.
                val multiplier = if (useMultiplier) 1 else 5

                val baseMvLength = if (useMultiplier) 7 else 5
                val rawBaseMvBits = if (useMultiplier) 8 else 6

                var index = 0
                while (index < mvCount) {
                    val diff =
                        if (input.readBit()) {
                            input.skipBits(7)
                            0
                        } else {

                            // && short-circuits, so the base field is read only when the 2-bit
                            // value is 3. How many bits are consumed depends on that order.
                            if (input.readBits(2) == 3 && input.readBits(baseMvLength) * multiplier != 0) {
                                input.skipBit()
                            }
                            val rawBaseMv = input.readBits(rawBaseMvBits)
                            val mv = rawBaseMv * multiplier
                            // Values of 0 and 180 consume no extra bit here; every other value
                            // consumes one.
                            if (mv != 0 && mv != 180) input.skipBit()
                            input.skipBit()
                            mv
                        }

                    // For values other than 0 and 180, one more flag bit is read. When it is set,
                    // the loop counter advances twice.
                    val maybeSwapDimensions = diff != 0 && diff != 180
                    if (maybeSwapDimensions && input.readBit()) {
                        // the next entry is consumed by this one
                        index++
                    }
                    index++
                }
            }

            // Type 1 entries have a fixed 7 bits, so they are skipped in one call. Type 3 consumes
            // only the count.
            1 -> input.skipBits(7 * mvCount)
        }
    }

    /**
     * Three-step lookup: the caller's cached entry, then the shared last entry, then a new entry
     * that replaces last. The filter and config are compared by identity, the resolved source by
     * equals, and only the primary clock value is compared.
     */
    @JvmStatic
    fun obtainCachedTransform(
        cached: CachedLayoutParams?,
        secondaryFilter: SecondaryFilter,
        source: SourceInfo,
        clock: Clock2,
        config: Config
    ): CachedLayoutParams {
        // SyntheticsParser.resolve runs again for each comparison and for the new entry, so one
        // call may resolve up to three times.
        if (cached != null &&
            secondaryFilter === cached.filter &&
            SyntheticsParser.resolve(source, secondaryFilter) == cached.resolvedSource &&
            clock.primaryValue() == cached.valuePair.primary &&
            config === cached.config
        ) {
            return cached
        }

        // The shared entry uses the same tests as the caller's entry, so a caller passing null can
        // still get a reused instance.
        if (CachedLayoutParams.last?.let {
                secondaryFilter === it.filter &&
                SyntheticsParser.resolve(source, secondaryFilter) == it.resolvedSource &&
                clock.primaryValue() == it.valuePair.primary &&
                config === it.config
            } == true
        ) {
            return CachedLayoutParams.last!!
        }

        // The stored pair records both clock values, though later lookups check only the primary
        // one.
        return CachedLayoutParams(
            secondaryFilter,
            SyntheticsParser.resolve(source, secondaryFilter),
            ValuePair(clock.primaryValue(), clock.secondaryValue()),
            config
        ).also { CachedLayoutParams.last = it }
    }

    @JvmStatic
    fun readText(file: File, charset: Charset, internalLogger: InternalLogger): String? {
        // Both checks go through safeFileOp, so a failure in either gives null without an attempt
        // to read.
        return if ((exists(file, internalLogger)) && (canRead(file, internalLogger))) {
            safeFileOp(file, null, internalLogger, FileTextReader(1, charset)) as String?
        }
        else {
            null
        }
    }

        /**
         * Runs the operation and returns its result, or logs the exception and returns the
         * default. The default must fit the caller's cast: canWrite passes false and casts to
         * Boolean, and readLong passes 0L and casts to Number.
         */
        @JvmStatic
        fun safeFileOp(
            file: File,
            default: Any?,
            internalLogger: InternalLogger,
            operation: (File) -> Any?
        ): Any? {
            return try {
                operation(file)
            } catch (e: SecurityException) {
                // SecurityException is caught first because it is also an Exception; moving it
                // below the general clause would send it to that clause's log message. Throwables
                // that are not Exceptions are not caught and propagate.
                InternalLog.log(
                    logger = internalLogger,
                    level = LogLevel.ERROR,
                    targets = listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                    messageBuilder = LogMessageProvider(file, 5),
                    throwable = e
                )
                default
            } catch (e: Exception) {
                InternalLog.log(
                    logger = internalLogger,
                    level = LogLevel.ERROR,
                    targets = listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                    messageBuilder = LogMessageProvider(file, 6),
                    throwable = e
                )
                default
            }
        }

        /**
         * Only RejectedExecutionException is caught and logged; the command is then dropped.
         * Exceptions thrown later by the command itself happen on the executor, outside this try.
         */
        @JvmStatic
        fun executeSafely(
            executor: Executor,
            operationName: String,
            internalLogger: InternalLogger,
            command: Runnable
        ) {
            try {
                executor.execute(command)
            } catch (e: RejectedExecutionException) {
                InternalLog.log(
                    logger = internalLogger,
                    level = LogLevel.ERROR,
                    targets = listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                    messageBuilder = OperationLogMessage(operationName, 5),
                    throwable = e
                )
            }
        }

        @JvmStatic
        fun scheduleSafely(
            executor: ScheduledExecutorService,
            operationName: String,
            delay: Long,
            unit: TimeUnit,
            internalLogger: InternalLogger,
            command: Runnable
        ) {
            try {
                // The returned future is discarded, so the caller cannot cancel or await the
                // scheduled command.
                executor.schedule(command, delay, unit)
            } catch (e: RejectedExecutionException) {
                InternalLog.log(
                    logger = internalLogger,
                    level = LogLevel.ERROR,
                    targets = listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                    messageBuilder = OperationLogMessage(operationName, 6),
                    throwable = e
                )
            }
        }

        /**
         * Converts recursively: nested objects become nested HashMaps, and arrays go through
         * ByteArrayUtils.toList. Keys keep the iteration order of the JSONObject's keys.
         */
        @JvmStatic
        fun toMap(jsonObj: JSONObject): HashMap<String, Any?> {
            var map: HashMap<String, Any?> = HashMap()
            val keysItr: Iterator<String> = jsonObj.keys()
            while (keysItr.hasNext()) {
                val key = keysItr.next()
                // A JSON null comes back from org.json as JSONObject.NULL, and it is stored as
                // that object, not as Kotlin null.
                var value = jsonObj[key]
                if (value is JSONObject) {
                    value = toMap(value)
                }
                if (value is JSONArray) {
                    value = ByteArrayUtils.toList(value)
                }
                map[key] = value
            }
            return map
        }


        /**
         * Float and Double pass through their text form, so 0.1f is stored as 0.1 rather than its
         * widened double value. Nested maps recurse, and ArrayList values go through
         * ByteArrayUtils. Long and other unlisted types are skipped.
         */
        @JvmStatic
        fun toJsonObject(map: Map<String, Any?>): JSONObject {
            val jsonObject = JSONObject()

            for ((key, value) in map.entries) {
                when (value) {
                    // org.json's put with a null value removes the key, so null entries do not
                    // appear in the result.
                    null -> jsonObject.put(key, null as Any?)
                    is Boolean -> jsonObject.put(key, value)
                    is Int -> jsonObject.put(key, value)
                    is Float, is Double -> jsonObject.put(key, value.toString().toDouble())
                    is String -> jsonObject.put(key, value)
                    is Map<*, *> -> jsonObject.put(key, toJsonObject(value as Map<String, Any?>))
                    is ArrayList<*> -> jsonObject.put(key, ByteArrayUtils.toJsonArray(value))
                    else -> continue
                }

            }
            return jsonObject
        }

        /**
         * The tag is stored under a fixed resource id, which findViewTag also reads. Passing null
         * clears it.
         */
        @JvmStatic
        fun setViewTag(view: View, tag: ViewTagOwner?) {
            view.setTag(R.id.reactnative_epd_tag_key, tag)
        }

        /**
         * Walks from the view up through its parents and returns the first tag found, so the
         * nearest tagged ancestor wins. The walk stops at the first parent that is not a View.
         */
        @JvmStatic
        fun findViewTag(view: View): ViewTagOwner? =
            generateSequence(view) { it.parent as? View }
                .mapNotNull { it.getTag(R.id.reactnative_epd_tag_key) as? ViewTagOwner }
                .firstOrNull()

        /**
         * Create a new instance of [Event].
         *
         * @param level The log status.
         * @param message The log message.
         * @param throwable (optional) A Throwable.
         * @param attributes Custom attributes.
         * @param tags Custom tags.
         * @param timestampMillis the timestamp in millisecond
         * @param threadName the thread name
         * @param loggerName the logger name
         */
        @JvmStatic
        fun createLogEvent(
            tagged: TaggedHandler,
            level: Int,
            message: String,
            throwable: Throwable?,
            attributes: Map<String, Any?>,
            tags: Set<String>,
            timestampMillis: Long,
            threadName: String,
            datadogContext: SiteHostWarning,
            loggerName: String,
            bundleWithTraceFeature: Boolean,
            bundleWithRumFeature: Boolean,
            addThreads: EventInfo? = null,
            bundleWithSessionReplay: EventDetails? = null,
            threads: List<ThreadDump> = emptyList()
        ): Event {
            // Working on a copy means removing the fingerprint never changes the caller's map.
            val attributesCopy = attributes.toMutableMap()

            // here we extract the error fingerprint
            val fingerprint = if (throwable != null) {
                // The fingerprint is taken out only when there is a throwable. Without one, the
                // key stays among the attributes. A value that is not a String is still removed
                // but gives null.
                attributesCopy.remove("_dd.error.fingerprint") as? String
            } else {
                null
            }
            // canonicalName is null for anonymous and local classes, so those fall back to
            // simpleName.
            val errorCanonicalName = throwable?.javaClass?.canonicalName
                ?: throwable?.javaClass?.simpleName
            val errorStackTrace = throwable?.stackTraceToString()
            val errorMessage = throwable?.message

            val threadsList = threads.map { thread ->
                LogThread(
                    name = thread.name,
                    crashed = thread.crashed,
                    stack = thread.stack,
                    state = thread.state
                )
            }

            return tagged.buildLogEvent(
                level,
                message,
                if (throwable == null) {
                    null
                } else {
                    // An empty thread list becomes null through ifEmpty, so error info never
                    // carries an empty list.
                    LogErrorInfo(
                        kind = errorCanonicalName,
                        message = errorMessage,
                        stack = errorStackTrace,
                        fingerprint = fingerprint,
                        threads = threadsList.ifEmpty { null }
                    )
                },
                attributesCopy,
                tags,
                timestampMillis,
                threadName,
                datadogContext,
                true,
                loggerName,
                bundleWithTraceFeature,
                bundleWithRumFeature,
                addThreads,
                bundleWithSessionReplay
            )
        }

        /**
         * Fields read through a safe call may end up null, and threads are parsed element by
         * element. The three caught exception types are each rethrown as JsonParseException naming
         * the target type, with the cause kept.
         */
        @JvmStatic
        fun parseError(jsonObject: r_2): LogErrorInfo =
            try {
                val kind = jsonObject.r("kind")?.m()
                val message = jsonObject.r("message")?.m()
                val stack = jsonObject.r("stack")?.m()
                val sourceType = jsonObject.r("source_type")?.m()
                val fingerprint = jsonObject.r("fingerprint")?.m()
                val threads = jsonObject.r("threads")?.let {
                    it.g().a.map { element -> JsonModelParsers.parseThread(element.h()) }
                }

                LogErrorInfo(
                    kind = kind,
                    message = message,
                    stack = stack,
                    sourceType = sourceType,
                    fingerprint = fingerprint,
                    threads = threads
                )
            }
            catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            }
            catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            }
            catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            }

        /**
         * Same wrapping as parseError; count is read without a safe call.
         */
        @JvmStatic
        fun parseCrash(jsonObject: r_2): PreferencesHolder {
            return try {
                val count = jsonObject.r("count").j()
                PreferencesHolder(
                    count = count
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Crash", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Crash", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Crash", e)
            }
        }

        @JvmStatic
        fun parseConnectivity(jsonObject: r_2): Connectivity {
            return try {
                // first throws NoSuchElementException when no status matches. That exception type
                // is not among those caught, so it propagates unwrapped. The same applies to the
                // interface and effective-type lookups.
                val status = jsonObject.r("status").m().let { ConnectivityStatus.values().first { entry -> entry.jsonValue == it }
                }
                val interfaces = jsonObject.r("interfaces")?.let { array ->
                    array.g().a.map { element ->
                        element.m().let { ConnectivityInterface.values().first { entry -> entry.jsonValue == it } }
                    }
                }
                // An absent effective_type leaves this null, and the constructor below replaces it
                // with 0.
                val effectiveType = jsonObject.r("effective_type")?.m()?.let { MessageFormatter.ordinalValues(4).first { entry -> MessageFormatter.effectiveTypeJson(entry) == it } }

                val cellular = jsonObject.r("cellular")?.let { BundleFactory.parseCellular(it.h()) }

                Connectivity(
                    status = status,
                    interfaces = interfaces,
                    effectiveType = effectiveType ?: 0,
                    cellular = cellular
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            }
        }

        /**
         * Same shape as parseCrash, with a single required string field.
         */
        @JvmStatic
        fun parseCiTest(jsonObject: r_2): CiTest {
            return try {
                val testExecutionId = jsonObject.r("test_execution_id").m()

                CiTest(
                    testExecutionId = testExecutionId
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type CiTest", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type CiTest", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type CiTest", e)
            }
        }

        /**
         * Both duration and start are read without a safe call.
         */
        @JvmStatic
        fun parseWorker(jsonObject: r_2): Worker {
            return try {
                val duration = jsonObject.r("duration").j()
                val start = jsonObject.r("start").j()

                Worker(
                    duration = duration,
                    start = start
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Worker", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Worker", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Worker", e)
            }
        }

        /**
         * Every field is parsed before the type check, so a failure in a nested parser surfaces
         * before a wrong type does. Optional keys use safe calls and nested parsers. date,
         * application, session, view, _dd, type and resource are read without one.
         */
        @JvmStatic
        fun parseResourceEvent(jsonObject: r_2): ResourceEvent {
            return try {
                val date = jsonObject.r("date").j()
                val application = Checks.parseApplication(jsonObject.r("application").h())
                val service = jsonObject.r("service")?.m()
                val version = jsonObject.r("version")?.m()
                val buildVersion = jsonObject.r("build_version")?.m()
                val buildId = jsonObject.r("build_id")?.m()
                val ddtags = jsonObject.r("ddtags")?.m()
                val session = InternalLog.parseSession(jsonObject.r("session").h())
                val source = jsonObject.r("source")?.m()?.let { ResourceEventSource.values().first { entry -> entry.jsonValue == it } }
                val view = EventParsers.parseView(jsonObject.r("view").h())
                val usr = jsonObject.r("usr")?.let { SupportHelpers.parseUsr(it.h().element.asJsonObject) }
                val account = jsonObject.r("account")?.let { EventParsers.parseAccount(it.h()) }
                val connectivity = jsonObject.r("connectivity")?.let { AppContextUtils.parseConnectivity(it.h()) }
                val display = jsonObject.r("display")?.let { SessionParser.parseDisplay(it.h()) }
                val synthetics = jsonObject.r("synthetics")?.let { Checks.parseSynthetics(it.h()) }
                val ciTest = jsonObject.r("ci_test")?.let { ByteArrayUtils.parseCiTest(it.h()) }
                val os = jsonObject.r("os")?.let { com.bumptech.glide.c_2.r(it.h()) }
                val device = jsonObject.r("device")?.let { AbstractBridge.parseDevice(it.h()) }
                val dd = BoundsCalculator.parseDd(jsonObject.r("_dd").h())
                val context = jsonObject.r("context")?.let { CameraLog.parseContext(it.h()) }
                val action = jsonObject.r("action")?.let { BundleFactory.parseAction(it.h()) }
                val container = jsonObject.r("container")?.let { JsonModelParsers.parseContainer(it.h()) }
                val type = jsonObject.r("type").m()
                val resourceData = ResourceParsers.parseResource(jsonObject.r("resource").h())

                // check throws IllegalStateException, which the clause below rethrows as
                // JsonParseException. A type other than "resource" therefore reports the same way
                // as malformed input.
                check(type == "resource")

                ResourceEvent(
                    date = date,
                    application = application,
                    service = service,
                    version = version,
                    buildVersion = buildVersion,
                    buildId = buildId,
                    ddtags = ddtags,
                    session = session,
                    source = source,
                    view = view,
                    usr = usr,
                    account = account,
                    connectivity = connectivity,
                    display = display,
                    synthetics = synthetics,
                    ciTest = ciTest,
                    os = os,
                    device = device,
                    dd = dd,
                    context = context,
                    action = action,
                    container = container,
                    resource = resourceData
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type ResourceEvent", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type ResourceEvent", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type ResourceEvent", e)
            }
        }

        /**
         * Same shape as parseCrash.
         */
        @JvmStatic
        fun parseFrozenFrame(jsonObject: r_2): FrozenFrame {
            return try {
                val count = jsonObject.r("count").j()

                FrozenFrame(
                    count = count
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type FrozenFrame", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type FrozenFrame", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type FrozenFrame", e)
            }
        }

    @JvmStatic
    val Activity?.activityRootView: View?
        get() {
            // When Guards reports this class as crashing, the getter returns null without touching
            // the activity.
            return if (Guards.isCrashing(CoreUtils::class.java)) {
                null
            } else try {
                if (this == null) {
                    return null
                }
                val currentWindow = this.window ?: return null
                val rootView = currentWindow.decorView.rootView ?: return null
                rootView
            } catch (e: java.lang.Exception) {
                // Ordinary exceptions give null quietly. Other throwables are passed to Guards
                // before null is returned, and the Exception clause must stay first for that split
                // to hold.
                null
            } catch (t: Throwable) {
                Guards.handleThrowable(CoreUtils::class.java, t)
                null
            }
        }

    /**
     * The pattern "yMMMd" and the default locale are passed in, and the timestamp is wrapped in a
     * Date before formatting.
     */
    @JvmStatic
    fun dateStringFormat(timestampInMilliseconds: Long): String =
        com.google.android.material.datepicker.A_2.b("yMMMd", Locale.getDefault())
            .format(Date(timestampInMilliseconds))

        /**
         * Build properties are re-read on every access. Because && binds tighter than ||, the
         * brand and device prefixes count only when both start with "generic".
         */
        @JvmStatic
        val isEmulator: Boolean
            get() =
                (
                    Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
                        Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") ||
                        Build.MODEL.contains("Android SDK built for x86") ||
                        Build.MANUFACTURER.contains("Genymotion") || Build.BRAND.startsWith("generic") &&
                        Build.DEVICE.startsWith("generic") || "google_sdk" == Build.PRODUCT
                    )

        @JvmStatic
        @Throws(CameraInitFailure::class)
        fun isBackwardCompatibleCamera(name: String, manager: CameraManagerWrapper): Boolean {
            // One fixed fingerprint string returns true at once, with no query to the camera
            // manager.
            if ("robolectric" == Build.FINGERPRINT) return true
            val capability = try {
                // An access failure is wrapped twice, so callers see only CameraInitFailure.
                manager.getCameraCharacteristics(name).get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) as IntArray?
            } catch (e: CameraAccessFailure) {
                throw CameraInitFailure(CameraUnavailableFailure(e))
            }

            // Returns true as soon as capability value 0 appears. A null capability array or no
            // match gives false.
            capability?.forEach { if (0 == it) { return true }
        }
        return false
    }

    /**
     * Bytes are signed, and the UTF-8 continuation range 0x80 to 0xBF is -128 to -65. Any byte
     * above -65, such as ASCII 0x41 or lead byte 0xC3, counts as not a continuation byte.
     */
    @JvmStatic
    val Byte.isNotContinuationByte: Boolean
        get() = (this > -65)
}

/*
 * Combines an abstract event sink, which forwards every send to a delegate and reads its options
 * by name, with a companion of stand-alone static helpers that callers use one at a time. The
 * helpers fall into groups: resource-name lookups with fallback strings, packing float bits into a
 * Long, Gson parsers that turn a JsonObject into a model and rewrap IllegalStateException,
 * NumberFormatException and NullPointerException as JsonParseException, token builders that read
 * Bundles, and text-selection math. The selection helpers share one convention: a Long carries two
 * Ints, one in the high 32 bits and one in the low 32 bits. The audioManager field is a shared
 * cache that getAudioManager fills while holding the companion's lock.
 */
package app.util.json

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.work.F_2
import app.device2.StartIndexLazy
import app.events.AnalyticsHolder
import app.events.BinaryImageParser
import app.events.InternalLog
import app.platform.InboxWrapper
import app.task.Preconditions
import bounds.Bound
import bounds.BoundSide
import bounds.BoundValue
import bundles.PortChecker
import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import csp.CspParser
import delegates.Delegate
import fields.DataFields
import imaging.Bitmaps
import input.EventAwaitScope
import input.LocationStatus
import input.StableState
import input.StateEntry
import layout.LayoutParams
import login.AccessTokenSource
import login.FacebookException
import messaging.EventSink
import model.Base64Util
import model.Connectivity
import model.ConnectivityInterface
import model.ConnectivityStatus
import model.ConnectionType
import model.DeviceContext
import model.DeviceInfo
import model.ErrorInfo
import model.LongTask
import model.PerformanceScore
import org.json.JSONException
import org.json.JSONObject
import queue.RequestQueue
import requests.Api31Helper
import requests.HandlerOptions
import requests.RequestHandler
import selection.LayoutCrossed
import selection.LayoutLine
import selection.LayoutPosition
import selection.ResolvedCrossing
import selection.SelectionMapper
import sensors.SensorSampleHandler
import session.SessionParser
import sync.Latch
import util.AuthResult
import formatting.MessageFormatter
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.util.Date

/**
 * Subclasses supply the delegate, the statement and the named options; kind selects the toString
 * format, and only 1 has its own branch.
 */
abstract class AbstractBridge(val kind: Int) : EventSink {
    abstract val delegate: EventSink
    abstract val isReady: Boolean
    abstract fun getStatement(): String
    /**
     * Returns whatever the subclass stores under name; hasNoResult reads noResult through it, and
     * toString reads sql and arguments.
     */
    abstract fun getOption(name: String): Any?

    open fun hasNoResult(): Boolean {
        // Only a Boolean true counts, because == compares against a boxed Boolean; a missing
        // option (null), false, or a string such as "true" all give false.
        if (getOption("noResult") == true) {
            return true
        }
        return false
    }

    /**
     * Both send paths pass through to delegate unchanged, so a subclass changes delivery only by
     * supplying a different delegate.
     */
    override fun sendWithParams(serviceId: String, params: HashMap<*, *>) {
        delegate.sendWithParams(serviceId, params)
    }

    override fun send(message: Serializable) {
        delegate.send(message)
    }

    /**
     * The authentication callbacks default to no-ops, so a subclass overrides only the outcomes it
     * handles.
     */
    open fun onAuthenticationSucceeded(
        result: AuthResult,
    ) {}
    open fun onAuthenticationFailed() {}
    open fun onAuthenticationError(
        errorCode: Int,
        errString: CharSequence,
    ) {}

    override fun toString(): String {
        // For kind 1 the statement, the sql option and the arguments option are joined with
        // spaces, and a missing option prints as null; for example, statement S with neither
        // option gives "S null null".
        when (kind) {
            1 -> {
                val sql = getOption("sql")
                val args = getOption("arguments")
                return "${getStatement()} $sql $args"
            }
            else -> return super.toString()
        }
    }

    companion object {
        @JvmField
        var sAudioStreamTypeHdmi: Boolean? = null

        @JvmField
        var audioManager: AudioManager? = null

        @JvmField
        var sPm: Delegate? = null

        @JvmStatic
        fun getResourceName(resources: Context, source: Int): String =
            try {
                // -1 maps straight to UNKNOWN without a lookup; any other id the resources cannot
                // name throws and drops to ConnectionType.label(source, "?").
                if (source != -1) resources.resources.getResourceEntryName(source) else "UNKNOWN"
            } catch (error: Exception) {
                ConnectionType.label(source, "?")
            }

        @JvmStatic
        fun getViewResourceName(target: View): String =
            try {
                // Any lookup failure, such as a view whose id is View.NO_ID, yields UNKNOWN
                // instead of throwing.
                target.context.resources.getResourceEntryName(target.id)
            } catch (error: Exception) {
                "UNKNOWN"
            }

        @JvmStatic
        fun getStringOrNull(key: String, source: JSONObject): String? {
            // A missing key gives null instead of the JSONException that getString would throw.
            return if (source.has(key)) {
                source.getString(key) as String?
            } else {
                null
            }
        }

        @JvmStatic
        fun packDoubleBits(from: Double): Long {
            // The double is narrowed to float first, so only float precision survives, and 2^32
            // sets bit 32 so the high half reads 1; for example, 1.0 packs to 0x000000013F800000.
            return packFloatWithBits(from.toFloat(), 4294967296L)
        }

        @JvmStatic
        fun packIntBits(from: Int): Long {
            // Ints also pass through float, so magnitudes above 2^24 can lose low digits; for
            // example, 16777217 packs as the bits of 16777216.0f.
            return packFloatWithBits(from.toFloat(), 4294967296L)
        }

        @JvmStatic
        fun getLayoutResourceName(
            layout: MotionLayout,
            v: Int,
        ): String {
            // Unlike the two lookups above, this one has no catch: -1 gives UNDEFINED, but any
            // other id without a resource entry throws Resources.NotFoundException to the caller.
            if (v == -1) {
                return "UNDEFINED"
            }
            return layout.context.resources.getResourceEntryName(v)
        }

        @JvmStatic
        fun parseUserIdFromSignedRequest(signedRequest: String?): String {
            try {
                // Null or empty input throws at once, with the message about the missing
                // signed_request.
                if (signedRequest == null || signedRequest.isEmpty()) {
                    throw FacebookException("Authorization response does not contain the signed_request")
                }
                // The request must split into exactly two dot-separated parts, the second holding
                // Base64-encoded JSON; any other part count skips to the final throw.
                val signatureAndPayload = signedRequest.split(".").toTypedArray()
                if (signatureAndPayload.size == 2) {
                    // A malformed Base64 payload makes Base64.decode throw
                    // IllegalArgumentException, which the catches below do not cover.
                    val payloadStr = String(Base64.decode(signatureAndPayload[1], Base64.DEFAULT), Charsets.UTF_8)
                    val payloadJson = JSONObject(payloadStr)
                    // A missing user_id makes getString throw JSONException; it is caught below
                    // and becomes the generic failure.
                    return payloadJson.getString("user_id")
                }
            } catch (ex: UnsupportedEncodingException) {
            } catch (ex: JSONException) {
            }
            // Reached on a wrong part count and on any caught encoding or JSON error, so callers
            // see one exception type for all of them.
            throw FacebookException("Failed to retrieve user_id from signed_request")
        }

        @JvmStatic
        fun hasAnyField(info: DataFields): Boolean {
            // False only when all three optional fields are null and entries is empty; any one of
            // them present makes the result true.
            if (info.primary == null && info.secondary == null && info.extra == null && info.entries.isEmpty()) {
                return false
            }
            return true
        }

        @JvmStatic
        fun canResolveIntent(
            context: Context?,
            intent: Intent?,
        ): Boolean {
            // Either argument being null counts as no match.
            if (intent == null || context == null) {
                return false
            }
            // True when at least one activity can handle the intent, queried with flags 0.
            return context.packageManager.queryIntentActivities(intent, 0).size > 0
        }

        // Puts the raw float bits into the low 32 bits of the given value.
        @JvmStatic
        fun packFloatWithBits(
            from: Float,
            v: Long,
        ): Long {
            // For example, -1.0f has raw bits 0xBF800000, but toLong would sign-extend them to
            // 0xFFFFFFFFBF800000; the mask keeps only 0xBF800000 before the OR. The low 32 bits of
            // v must be zero for the float bits to read back unchanged.
            var result = v
            result = result or (from.toRawBits().toLong() and 0xffffffffL)
            return result
        }

        @JvmStatic
        fun toBoundValue(
            size: Bound,
            pivotSide: BoundSide,
        ): Int {
            // A BoundValue yields its own value. Any other Bound becomes an extreme picked by
            // pivotSide's ordinal: 0 gives Int.MIN_VALUE and 1 gives Int.MAX_VALUE, and any other
            // ordinal throws NoWhenBranchMatchedException.
            return when (size) {
                is BoundValue -> size.value
                else ->
                    when (pivotSide.ordinal) {
                        0 -> Int.MIN_VALUE
                        1 -> Int.MAX_VALUE
                        else -> throw NoWhenBranchMatchedException()
                    }
            }
        }

        @JvmStatic
        fun readNullableParcelable(
            source: Parcel,
            creator: Parcelable.Creator<*>,
        ): Any? {
            // Expects an int presence flag written just before the object. A nonzero flag makes
            // the creator read the object from the same position; zero yields null and reads
            // nothing more.
            val hasValue = source.readInt() != 0
            return if (hasValue) creator.createFromParcel(source) as Any? else null
        }

        @JvmStatic
        fun createCrossedLayout(
            params: LayoutParams,
            spanCalculator: SelectionMapper,
        ): LayoutCrossed {
            // Both ends come from the same boundary line; crossed is passed as isStartBoundary, so
            // it flips which half of each packed value is taken.
            val crossed = params.crossStatus() == ResolvedCrossing.CROSSED
            val boundary = params.info as LayoutLine
            // The lower end maps the end edge (span true) and the upper end maps the start edge
            // (span false); resolveCoordinate picks the half.
            val lowerNode = resolveCoordinate(boundary, crossed, true, spanCalculator)
            val upperNode = resolveCoordinate(boundary, crossed, false, spanCalculator)
            return LayoutCrossed(lowerNode, upperNode, crossed)
        }

        // Waits until an event arrives whose entries are all unconsumed, unhandled and pressed.
        @JvmStatic
        suspend fun awaitStableState(velocityTracker: EventAwaitScope): Any {
            // Loops until an event qualifies; the only exits are the return below or an exception
            // from awaitEvent.
            while (true) {
                val snapshot = velocityTracker.awaitEvent(LocationStatus.Main) as StableState
                // An event whose flags share no bit with the mask is skipped without looking at
                // its entries.
                if ((snapshot.flags and 66) != 0) {
                    var allReady = true
                    // A single consumed, handled or unpressed entry rejects the whole event.
                    for (entry: StateEntry in snapshot.entries) {
                        if (entry.isConsumed() || entry.handled || !entry.pressed) {
                            allReady = false
                            break
                        }
                    }
                    // An event with an empty entries list passes this check and then throws
                    // IndexOutOfBoundsException on entries[0].
                    if (allReady) return snapshot.entries[0]
                }
            }
        }

        @JvmStatic
        fun resolveBoundaryNode(
            params: LayoutParams,
            boundary: LayoutLine,
            borderIndex: LayoutPosition,
        ): LayoutPosition {
            // The pinned side decides which edge moves: with the start pinned, the end edge is the
            // index to place and the start edge is the other one, and otherwise the reverse.
            val isStartPinned = params.isStartPinned
            val startEdge = boundary.startEdge
            val endEdge = boundary.endEdge
            val index = if (isStartPinned) endEdge else startEdge
            // Both lazies use NONE because they stay local; each is computed at most once, and
            // only on the branches that read it.
            val boundary2 =
                lazy(LazyThreadSafetyMode.NONE, StartIndexLazy(boundary, index))
            val otherIndex = if (isStartPinned) startEdge else endEdge
            val fallback =
                lazy(LazyThreadSafetyMode.NONE, SensorSampleHandler(boundary, index, otherIndex, params, boundary2))
            var result = borderIndex
            // A token other than 1 discards the previous position and returns the fallback.
            if (1L != borderIndex.token) {
                result = fallback.value
            } else {
                val current = boundary.currentIndex
                // If the moving edge already sits at the current index, borderIndex is returned
                // unchanged.
                if (index != current) {
                    val layoutResult = boundary.layoutResult
                    val currentLine = layoutResult.lines.lineOf(current)
                    // Moving off the line that holds the current index also falls back.
                    if (boundary2.value != currentLine) {
                        result = fallback.value
                    } else {
                        // range packs two offsets, one in the high 32 bits and one in the low 32
                        // bits, and the cached offset is compared against both below.
                        val cached = borderIndex.offset
                        val range = layoutResult.rangeAt(cached)
                        val zone =
                            if (endEdge < startEdge) {
                                ResolvedCrossing.NOT_CROSSED
                            } else if (endEdge > startEdge) {
                                ResolvedCrossing.CROSSED
                            } else {
                                ResolvedCrossing.COLLAPSED
                            }
                        // Example: start not pinned, startEdge 3 and endEdge 7 give index 3 and
                        // zone CROSSED; false xor true is true, so the test is index < current,
                        // and with current 5 the range check runs. A current of -1 always takes
                        // that path.
                        if (current == -1 || index != current &&
                            (
                                if (isStartPinned xor (zone == ResolvedCrossing.CROSSED)) {
                                    index < current
                                } else {
                                    index > current
                                }
                            )
                        ) {
                            // Keep the snapped position only when the previous offset sits on a range edge.
                            if (cached != (range shr 32).toInt() && cached != (range and 0xffffffffL).toInt()) {
                                // The offset lies inside the range but on neither edge, so the
                                // result snaps to the new index.
                                result = boundary.positionAt(index)
                            } else {
                                // The offset sits exactly on one of the range's two edges, so the
                                // fallback decides.
                                result = fallback.value
                            }
                        } else {
                            // The edge moves the other way relative to the current index, so the
                            // result snaps directly.
                            result = boundary.positionAt(index)
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun describeThrowable(error: Throwable): List<String> {
            val causeDescription = error.cause
            val stackLines = Log.getStackTraceString(error)
            // The list has three entries in fixed order: the simple class name, toString, then the
            // cause and the full stack trace text; a missing cause prints as null.
            val description =
                listOf(
                    error.javaClass.simpleName,
                    error.toString(),
                    "Cause: $causeDescription, Stacktrace: $stackLines",
                )
            return description
        }

        @JvmStatic
        fun resolveCoordinate(
            position: LayoutLine,
            isStartBoundary: Boolean,
            span: Boolean,
            spanCalculator: SelectionMapper,
        ): LayoutPosition {
            // map returns a Long carrying two Ints; the end edge is mapped when span is true, and
            // the start edge otherwise.
            val packed = spanCalculator.map(position, if (span) position.endEdge else position.startEdge)
            // The high half is used when exactly one of isStartBoundary and span is true, the low
            // half otherwise. For example, packed 0x0000000500000009 with isStartBoundary false
            // and span true gives 5, and with both false gives 9.
            val direction = if (isStartBoundary xor span) packed shr 32 else 0xffffffffL and packed
            return position.positionAt(direction.toInt())
        }

        @JvmStatic
        fun withTouchIndex(
            disposable: LayoutPosition,
            line: LayoutLine,
            n: Int,
        ): LayoutPosition {
            // The new position takes n as its offset and the layout's direction at n, and keeps
            // the old token, which resolveBoundaryNode tests against 1.
            val direction = line.layoutResult.directionAt(n)
            val cached = disposable.token
            return LayoutPosition(direction, n, cached)
        }

        @JvmStatic
        fun accessTokenFromBundle(
            bundle: Bundle,
            applicationId: String,
        ): AccessToken? {
            val source = AccessTokenSource.FACEBOOK_APPLICATION_SERVICE
            // Both dates default to the epoch, Date(0), when their keys are absent.
            val expires = PortChecker.getDate(bundle, "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH", Date(0L))
            val permissionList: List<String>? = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
            val tokenString = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")
            val lastRefresh = PortChecker.getDate(bundle, "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME", Date(0L))
            // A missing or empty token or user id yields null; otherwise declined and expired
            // permissions are left null and the issue time is now.
            return if (tokenString.isNullOrEmpty()) {
                null
            } else {
                val userId = bundle.getString("com.facebook.platform.extra.USER_ID")
                return if (userId.isNullOrEmpty()) {
                    null
                } else {
                    AccessToken(
                        tokenString,
                        applicationId,
                        userId,
                        permissionList,
                        null,
                        null,
                        source,
                        expires,
                        Date(),
                        lastRefresh,
                        bundle.getString("graph_domain"),
                    )
                }
            }
        }

        @JvmStatic
        fun createAccessToken(
            permissions: MutableCollection<String>?,
            bundle: Bundle,
            source: AccessTokenSource,
            applicationId: String,
        ): AccessToken? {
            // Unlike accessTokenFromBundle, a missing expires_in defaults to now rather than to
            // the epoch.
            val expires = PortChecker.getDate(bundle, "expires_in", Date())
            // A missing token returns null before any other key is read.
            val token = bundle.getString("access_token") ?: return null
            val lastRefresh = PortChecker.getDate(bundle, "data_access_expiration_time", Date(0L))
            val grantedPermissionsValue = bundle.getString("granted_scopes")
            // The value is split on commas, so "email,profile" becomes [email, profile]; an absent
            // or empty value falls back to the permissions argument, which may itself be null.
            val grantedPermissions: MutableCollection<String>? =
                grantedPermissionsValue
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { ArrayList(it.split(",")) }
                    ?: permissions
            val deniedPermissionsValue = bundle.getString("denied_scopes")
            // Denied and expired scopes have no fallback: absent or empty means null.
            val deniedPermissions: MutableCollection<String>? =
                deniedPermissionsValue
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { ArrayList(it.split(",")) }
            val expiredPermissionsValue = bundle.getString("expired_scopes")
            val expiredPermissions: MutableCollection<String>? =
                expiredPermissionsValue
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { ArrayList(it.split(",")) }
            // Catches an empty token, which got past the null check above.
            return if (PortChecker.isNullOrEmpty(token)) {
                null
            } else {
                // The user id comes from signed_request, so a missing or malformed signed_request
                // throws FacebookException here instead of returning null.
                AccessToken(
                    token,
                    applicationId,
                    parseUserIdFromSignedRequest(bundle.getString("signed_request")),
                    grantedPermissions,
                    deniedPermissions,
                    expiredPermissions,
                    source,
                    expires,
                    Date(),
                    lastRefresh,
                    bundle.getString("graph_domain"),
                )
            }
        }

        @JvmStatic
        fun authenticationTokenFromBundle(
            bundle: Bundle,
            nonce: String?,
        ): AuthenticationToken? {
            val encodedJWT = bundle.getString("id_token")
            // Both the id_token and the nonce are required; either one missing or empty yields
            // null.
            return if (encodedJWT.isNullOrEmpty() || nonce.isNullOrEmpty()) {
                null
            } else {
                try {
                    AuthenticationToken(encodedJWT, nonce)
                } catch (e: Exception) {
                    // Any exception from the token constructor is rethrown as FacebookException,
                    // keeping its message and cause.
                    throw FacebookException(e.message, e)
                }
            }
        }

        @JvmStatic
        fun createPointerIcon(
            context: Context,
        ): RequestHandler {
            val queue = RequestQueue(18)
            context.applicationContext
            return RequestHandler(
                queue,
                HandlerOptions(
                    if (Build.VERSION.SDK_INT >= 31) {
                        // On API 31 and later the option comes from Api31Helper for this context;
                        // earlier versions use 0.
                        Api31Helper.instance.valueFor(context)
                    } else {
                        0
                    },
                ),
            )
        }

        @JvmStatic
        fun parseLongTask(obj: JsonObject): LongTask =
            try {
                // count is required: without it, get returns null and .asLong throws
                // NullPointerException, which is rewrapped below.
                val timestamp = obj.get("count").asLong
                LongTask(
                    timestamp,
                )
            } catch (e: IllegalStateException) {
                // All three runtime failures map to the same JsonParseException, with the original
                // exception as its cause.
                throw JsonParseException("Unable to parse json into type LongTask", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type LongTask", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type LongTask", e)
            }

        @JvmStatic
        fun parseErrorReport(obj: JsonObject): ErrorInfo =
            try {
                // message and source are read without ?. and so are required; every other field is
                // optional and becomes null or 0 when absent.
                ErrorInfo(
                    obj.get("id")?.asString,
                    obj.get("message").asString,
                    obj.get("source").asString.let { sourceText ->
                        Base64Util.values().first { it.jsonValue == sourceText }
                    },
                    obj.get("stack")?.asString,
                    obj.get("causes")?.asJsonArray?.map { AnalyticsHolder.parseCause(it.asJsonObject) },
                    obj.get("is_crash")?.asBoolean,
                    obj.get("fingerprint")?.asString,
                    obj.get("type")?.asString,
                    obj.get("category")?.asString?.let { responseText ->
                        MessageFormatter.ordinals(6).first {
                            // Each enum-like field tests the candidates from
                            // MessageFormatter.ordinals in order and keeps the first whose text
                            // matches. An absent field becomes 0, while an unmatched value throws
                            // NoSuchElementException, which is not among the caught types.
                            kotlin.collections.unsigned.a_2
                                .n(it) == responseText
                        }
                    } ?: 0,
                    obj.get("handling")?.asString?.let { responseText ->
                        MessageFormatter.ordinals(2).first {
                            kotlin.collections.unsigned.a_2
                                .r(it) == responseText
                        }
                    } ?: 0,
                    obj.get("handling_stack")?.asString,
                    obj.get("source_type")?.asString?.let { responseText ->
                        MessageFormatter.ordinals(9).first {
                            kotlin.collections.unsigned.a_2
                                .d(it) == responseText
                        }
                    } ?: 0,
                    obj.get("resource")?.let { com.bumptech.glide.d_2.p(it.asJsonObject) },
                    obj.get("threads")?.asJsonArray?.map { InternalLog.parseThread(it.asJsonObject) },
                    obj.get("binary_images")?.asJsonArray?.map { BinaryImageParser.parse(it.asJsonObject) },
                    obj.get("was_truncated")?.asBoolean,
                    obj.get("meta")?.let { F_2.o(it.asJsonObject) },
                    obj.get("csp")?.let { CspParser.parse(it.asJsonObject) },
                    obj.get("time_since_app_start")?.asLong,
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            }

        @JvmStatic
        fun parseDeviceInfo(obj: JsonObject): DeviceInfo =
            try {
                // Every field is optional, and an absent type becomes 0.
                DeviceInfo(
                    obj.get("type")?.asString?.let { responseType ->
                        MessageFormatter.ordinals(7).first {
                            kotlin.collections.unsigned.a_2
                                .e(it) == responseType
                        }
                    } ?: 0,
                    obj.get("name")?.asString,
                    obj.get("model")?.asString,
                    obj.get("brand")?.asString,
                    obj.get("architecture")?.asString,
                    obj.get("locale")?.asString,
                    obj.get("locales")?.asJsonArray?.map { it.asString },
                    obj.get("time_zone")?.asString,
                    obj.get("battery_level")?.asNumber,
                    obj.get("power_saving_mode")?.asBoolean,
                    obj.get("brightness_level")?.asNumber,
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            }

        @JvmStatic
        fun parseDeviceContext(obj: JsonObject): DeviceContext =
            try {
                // Takes the same fields as parseDeviceInfo; only the matcher for type differs,
                // using ConnectionType.deviceTypeJson.
                DeviceContext(
                    obj.get("type")?.asString?.let { responseType ->
                        MessageFormatter.ordinals(7).first { ConnectionType.deviceTypeJson(it) == responseType }
                    } ?: 0,
                    obj.get("name")?.asString,
                    obj.get("model")?.asString,
                    obj.get("brand")?.asString,
                    obj.get("architecture")?.asString,
                    obj.get("locale")?.asString,
                    obj.get("locales")?.asJsonArray?.map { it.asString },
                    obj.get("time_zone")?.asString,
                    obj.get("battery_level")?.asNumber,
                    obj.get("power_saving_mode")?.asBoolean,
                    obj.get("brightness_level")?.asNumber,
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            }

        @JvmStatic
        fun parseConnectivity(obj: JsonObject): Connectivity =
            try {
                // status is required and must equal the jsonValue of one ConnectivityStatus; a
                // missing effective_type becomes 0.
                Connectivity(
                    obj.get("status").asString.let { statusText ->
                        ConnectivityStatus.values().first { it.jsonValue == statusText }
                    },
                    obj.get("interfaces")?.asJsonArray?.map { f ->
                        val responseText = f.asString
                        // Every interfaces entry must match some ConnectivityInterface, or first
                        // throws NoSuchElementException, which escapes without being wrapped.
                        ConnectivityInterface.values().first { it.jsonValue == responseText }
                    },
                    (
                        obj.get("effective_type")
                            ?.asString
                            ?.let { responseType ->
                                MessageFormatter.ordinals(4).first { ConnectionType.effectiveTypeJson(it) == responseType }
                    } ?: 0
                    ),
                    obj.get("cellular")?.let { Bitmaps.parseCellular(it.asJsonObject) },
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            }

        @JvmStatic
        fun parsePerformanceScore(obj: JsonObject): PerformanceScore =
            try {
                // score is required; the timestamp, selector and both rects are parsed only when
                // present.
                PerformanceScore(
                    obj.get("score").asNumber,
                    obj.get("timestamp")?.asLong,
                    obj.get("target_selector")?.asString,
                    obj.get("previous_rect")?.let { SessionParser.parseRect(it.asJsonObject) },
                    obj.get("current_rect")?.let { SessionParser.parseRect(it.asJsonObject) },
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type PerformanceCls", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type PerformanceCls", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type PerformanceCls", e)
            }

        @JvmStatic
        fun parseFormatVersionCheck(obj: JsonObject): InboxWrapper =
            try {
                // A format_version other than 2 fails check with IllegalStateException, and a
                // missing one throws NullPointerException; both surface as JsonParseException.
                check(obj.get("format_version").asLong == 2L)
                InboxWrapper(4)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Dd", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Dd", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Dd", e)
            }

        @JvmStatic
        @Synchronized
        fun getAudioManager(context: Context): AudioManager {
            val applicationContext = context.applicationContext
            if (applicationContext != null) {
                audioManager = null
            }
            if (audioManager == null) {
                // A thread with its own looper other than the main one takes the background path;
                // the main thread and threads without a looper call getSystemService directly.
                val myLooper = Looper.myLooper()
                if (myLooper != null && myLooper != Looper.getMainLooper()) {
                    // Off the main thread the manager is fetched by a background task; wait for it.
                    val barrier = Latch()
                    Preconditions.executor().execute(AudioManagerTask(0, applicationContext, barrier))
                    // The lock stays held while waiting, so any code the task runs that needs this
                    // companion's lock would wait forever.
                    barrier.await()
                } else {
                    audioManager = applicationContext.getSystemService("audio") as AudioManager?
                }
            }
            // Throws NullPointerException if neither path left a manager in the cache.
            return audioManager!!
        }

        @JvmStatic
        fun callerLocationWithMethod(): String {
            val index = 1
            // Frame 1 is one above the frame that created the Throwable, and the output looks like
            // .(Main.kt:42) run(). A frame without file information prints null for the name and a
            // negative line number.
            val callerLocationWithMethod = Throwable().getStackTrace()[index]
            return (
                ".(" +
                    callerLocationWithMethod.fileName +
                    ":" +
                    callerLocationWithMethod.lineNumber +
                    ") " +
                    callerLocationWithMethod.methodName +
                    "()"
            )
        }

        @JvmStatic
        fun callerLocation(): String {
            val index = 1
            // Reads the same frame as callerLocationWithMethod but leaves out the method name, for
            // example .(Main.kt:42).
            val callerLocation = Throwable().getStackTrace()[index]
            return (
                ".(" +
                    callerLocation.fileName +
                    ":" +
                    callerLocation.lineNumber +
                    ")"
            )
        }
    }
}

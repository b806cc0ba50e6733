package app.util.json

import android.graphics.Rect
import androidx.work.F_2
import app.events.AnalyticsHolder
import app.events.InternalLog
import app.events.ResourceParsers
import app.support.SupportHelpers
import app.task.Preconditions
import com.bumptech.glide.d_2
import com.google.gson.JsonObject
import com.google.gson.r_2
import formatting.MessageFormatter
import H4.JsonModelParsers
import imaging.Bitmaps
import session.SessionParser
import java.util.concurrent.Executor
import java.util.concurrent.Executors

// The parsers and helpers AbstractBridge reads under these holders' names, handed on to where they are written.

fun InternalLog.parseThread(json: JsonObject) = JsonModelParsers.parseThread(r_2(json))

fun d_2.p(json: JsonObject) = ResourceParsers.parseResource(r_2(json))

fun Bitmaps.parseCellular(json: JsonObject) = SupportHelpers.parseCellular(json)

/** The 1-based ordinals of an enum of [count] values (0 stands for none). */
fun MessageFormatter.ordinals(count: Int): IntArray = IntArray(count) { it + 1 }

/** A rectangle `{"x", "y", "width", "height"}`. */
fun SessionParser.parseRect(json: JsonObject): Rect {
    val x = json.get("x").asInt
    val y = json.get("y").asInt
    return Rect(x, y, x + json.get("width").asInt, y + json.get("height").asInt)
}

/** An error's cause `{"message", "type", "stack", "source"}`. */
fun AnalyticsHolder.parseCause(json: JsonObject): Map<String, String?> = mapOf(
    "message" to json.get("message").asString,
    "type" to json.get("type")?.asString,
    "stack" to json.get("stack")?.asString,
    "source" to json.get("source").asString,
)

private val background: Executor by lazy { Executors.newSingleThreadExecutor() }

/** The background executor for work that must not run on a looper thread. */
fun Preconditions.executor(): Executor = background

/*
 * rememberSaveable keeps a value in a composer slot together with the inputs it was made for, and
 * mirrors the value's saved form in a process-wide map. parseOs builds an Os from JSON and
 * rethrows read errors as JsonParseException.
 */
package saved

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import events.Os
import runtime.ComposerImpl
import runtime.Slots

object SaveableSupport {

    // Saved values by key, kept across recreation.
    private val registry = HashMap<String, Any?>()

    // Remembers the value init makes; with a saver, the saved form is kept under the key and
    // restored from it on the next creation.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun rememberSaveable(
        inputs: Array<Any>,
        saverPair: Pair<*, *>?,
        key: String?,
        init: () -> Any?,
        composer: ComposerImpl,
        changed: Int,
        defaults: Int,
    ): Any? {
        val saver = saverPair as Pair<(Any?) -> Any?, (Any?) -> Any?>?
        val slot = composer.rememberedValue()
        val held = slot as? Pair<Array<Any>, Any?>
        var value: Any?
        if (held != null && held.first.contentEquals(inputs)) {
            // The inputs match by content, so the held value is kept and init does not run.
            value = held.second
        } else {
            // Saved state is read back only when the slot held Slots.EMPTY, that is on first
            // creation; changed inputs make a fresh value with init.
            val saved = if (slot === Slots.EMPTY && key != null && saver != null) registry[key] else null
            value = if (saved != null) saver!!.second(saved) else init()
            composer.updateRememberedValue(Pair(inputs.copyOf(), value))
        }
        if (key != null && saver != null) {
            registry[key] = saver.first(value)
        }
        return value
    }

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parseOs(jsonObject: JsonObject): Os {
        // A missing name, version or version_major makes get return null, so asString throws
        // NullPointerException, which is caught below; build may be absent.
        try {
            return Os(
                jsonObject.get("name").asString,
                jsonObject.get("version").asString,
                jsonObject.get("build")?.asString,
                jsonObject.get("version_major").asString,
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        }
    }
}

/*
 * Turns a Gson object into an Application through SupportHelpers. The illegal-state, number-format
 * and null-pointer errors that malformed JSON raises become one JsonParseException that keeps the
 * original as its cause. Any other exception passes through unwrapped.
 */
package parsers

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import app.support.SupportHelpers
import events.Application

object ErrorApplicationParser {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parse(jsonObject: JsonObject): Application {
        try {
            return SupportHelpers.parseApplication(jsonObject)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Application", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Application", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Application", e)
        }
    }
}

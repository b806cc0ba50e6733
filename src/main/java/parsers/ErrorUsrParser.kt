/*
 * Turns a Gson object into a Usr through SupportHelpers. Illegal-state, number-format and
 * null-pointer errors from malformed JSON become one JsonParseException that keeps the original as
 * its cause. Other exceptions pass through unwrapped.
 */
package parsers

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import app.support.SupportHelpers
import events.Usr

object ErrorUsrParser {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parse(jsonObject: JsonObject): Usr {
        try {
            return SupportHelpers.parseUsr(jsonObject)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Usr", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Usr", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Usr", e)
        }
    }
}

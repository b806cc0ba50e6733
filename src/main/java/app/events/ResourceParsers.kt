/*
 * Builds a Resource from named fields of the given object; an IllegalStateException,
 * NumberFormatException or NullPointerException while reading becomes a JsonParseException with
 * the original as its cause.
 */
package app.events

import com.google.gson.r_2
import com.google.gson.JsonParseException
import m8.Resource

object ResourceParsers {
    @JvmStatic
    fun parseResource(jsonObject: r_2): Resource =
        try {
            // type and url are read without safe calls, so they are required; the other four use
            // ?. and may stay null.
            Resource(
                type = jsonObject.r("type").m(),
                url = jsonObject.r("url").m(),
                method = jsonObject.r("method")?.m(),
                statusCode = jsonObject.r("status_code")?.j(),
                duration = jsonObject.r("duration")?.j(),
                size = jsonObject.r("size")?.j(),
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Resource", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Resource", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Resource", e)
        }
}

/*
 * Builds a Container from a JsonObject. The "view" member goes through
 * SupportHelpers.parseContainerView, and the "source" member is read as a string.
 */
package containers

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import app.support.SupportHelpers
import events.Container

object ContainerParser {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parse(jsonObject: JsonObject): Container {
        try {
            val view = SupportHelpers.parseContainerView(jsonObject.get("view").asJsonObject)
            return Container(view, jsonObject.get("source").asString)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Container", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Container", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Container", e)
        }
    }
}

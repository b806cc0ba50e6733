/*
 * Reads a LogThread from a wrapped JSON element, reporting bad input as JsonParseException, and
 * hands container JSON to ContainerParser.
 */
package H4

import M7.LogThread
import com.google.gson.r_2
import com.google.gson.JsonParseException
import containers.ContainerParser
import events.Container

object JsonModelParsers {
    @JvmStatic
    fun parseThread(jsonObject: r_2): LogThread =
        try {
            // Each of the three caught kinds is rethrown as JsonParseException with the cause
            // kept; only state may come back null.
            LogThread(
                name = jsonObject.r("name").m(),
                crashed = jsonObject.r("crashed").element.asBoolean,
                stack = jsonObject.r("stack").m(),
                state = jsonObject.r("state")?.m(),
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Thread", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Thread", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Thread", e)
        }

    @JvmStatic
    fun parseContainer(jsonObject: r_2): Container = ContainerParser.parse(jsonObject.element.asJsonObject)
}

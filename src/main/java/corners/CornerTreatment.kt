/*
 * Parses a JSON object into a CiTest from its "test_execution_id" string. A Gson read that fails
 * with IllegalStateException, NumberFormatException or NullPointerException is rethrown as
 * JsonParseException, with the cause kept.
 */
package corners

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import m8.CiTest

// How a shape draws its corners.
abstract class CornerTreatment {

    companion object {
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseCiTest(jsonObject: JsonObject): CiTest {
            try {
                // A missing key makes get return null, so asString throws the NullPointerException
                // caught below.
                return CiTest(jsonObject.get("test_execution_id").asString)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type CiTest", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type CiTest", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type CiTest", e)
            }
        }
    }
}

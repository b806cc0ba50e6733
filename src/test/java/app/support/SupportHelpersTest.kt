/*
 * Checks SupportHelpers' hex conversion, command running, tracking-consent parsing and JSON
 * parsing of user and application objects. Each test drives one helper with good and bad input. It
 * asserts either the returned value or the exact type and message of the exception the helper
 * throws.
 */
package app.support

import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import privacy.TrackingConsent
import results.Failure
import results.Success
import java.util.concurrent.TimeoutException

class SupportHelpersTest {

    @Test
    fun hexRoundTripsAndRejectsBadInput() {
        // Parsing accepts mixed case: 7f is 127, FF is byte -1 and 00 is 0. Formatting writes
        // lowercase.
        assertArrayEquals(byteArrayOf(127, -1, 0), SupportHelpers.hexToBytes("7fFF00"))
        assertEquals("7fff00", SupportHelpers.bytesToHex(byteArrayOf(127, -1, 0)))
        assertEquals(0, SupportHelpers.hexToBytes("").size)
        val odd = runCatching { SupportHelpers.hexToBytes("abc") }.exceptionOrNull()
        assertEquals("Expected a string of even length", odd?.message)
        val notHex = runCatching { SupportHelpers.hexToBytes("zz") }.exceptionOrNull()
        assertEquals("input is not hexadecimal", notHex?.message)
    }

    @Test
    fun runCommandGivesStdoutOrFailure() {
        // Stdout comes back with its trailing newline. A non-zero exit gives a Failure, and a
        // command that outlives the helper's timeout fails with TimeoutException.
        assertEquals(Success("hi\n"), SupportHelpers.runCommandWithTimeout(listOf("echo", "hi")))
        assertTrue(SupportHelpers.runCommandWithTimeout(listOf("false")) is Failure)
        val slow = SupportHelpers.runCommandWithTimeout(listOf("sleep", "5")) as Failure
        assertTrue(slow.throwable is TimeoutException)
    }

    @Test
    fun trackingConsentFromDartName() {
        assertEquals(TrackingConsent.GRANTED, SupportHelpers.parseTrackingConsent("TrackingConsent.granted"))
        assertEquals(TrackingConsent.NOT_GRANTED, SupportHelpers.parseTrackingConsent("TrackingConsent.notGranted"))
        // Matching is case-sensitive, so a name that differs only in case falls back to PENDING.
        assertEquals(TrackingConsent.PENDING, SupportHelpers.parseTrackingConsent("TrackingConsent.Granted"))
    }

    @Test
    fun parsesUserKeepingUnknownKeysAndWrapsBadJson() {
        val json = JsonParser.parseString("""{"id":"u1","email":"a@b.c","plan":"pro","anonymous_id":"x"}""").asJsonObject
        val usr = SupportHelpers.parseUsr(json)
        assertEquals("u1", usr.id)
        assertNull(usr.name)
        assertEquals("x", usr.anonymousId)
        // Known keys map to fields, anonymous_id and email included, so only the unknown plan key
        // lands in additionalProperties.
        assertEquals(listOf("plan"), usr.additionalProperties.keys.toList())

        val bad = runCatching { SupportHelpers.parseUsr(JsonParser.parseString("""{"id":["a","b"]}""").asJsonObject) }.exceptionOrNull()
        assertTrue(bad is JsonParseException)
        assertEquals("Unable to parse json into type Usr", bad?.message)
        // A two-element array given as id is wrapped in JsonParseException, with Gson's
        // IllegalStateException kept as the cause.
        assertTrue(bad?.cause is IllegalStateException)

        val noId = runCatching { SupportHelpers.parseApplication(JsonParser.parseString("{}").asJsonObject) }.exceptionOrNull()
        // An empty object fails for Application with the same message pattern, naming that type.
        assertEquals("Unable to parse json into type Application", noId?.message)
    }
}

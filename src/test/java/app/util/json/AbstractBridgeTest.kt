/*
 * These tests check AbstractBridge's static parsers under Robolectric, so that android.os.Bundle
 * and android.util.Base64 behave as they do on a device. The first two tests build access tokens
 * from sign-in bundles. In those bundles the user id sits in a signed request, which is a
 * signature, a dot, then a Base64 JSON payload carrying user_id. The last three turn Gson
 * JsonObjects into error reports and connectivity values, mapping their text enums to numbers or
 * enum constants. Each test builds its own input and no state is shared between tests.
 */
package app.util.json

import android.os.Bundle
import android.util.Base64
import com.facebook.AccessTokenSource
import com.facebook.FacebookException
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import model.Base64Util
import model.ConnectivityInterface
import model.ConnectivityStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AbstractBridgeTest {

    /**
     * NO_WRAP keeps Base64 from adding a line break, so the payload stays one dot-separated part.
     * The parser accepts the fixed text "signature" before the dot, as the first test shows.
     */
    private fun signedRequest(payload: String) =
        "signature." + Base64.encodeToString(payload.toByteArray(), Base64.NO_WRAP)

    @Test
    fun aSignInBundleGivesItsTokenWithTheSignedUserAndScopes() {
        // granted_scopes is one comma-separated string. It comes back as the set {email,
        // public_profile}, and expires_in is given in seconds as text.
        val bundle = Bundle().apply {
            putString("access_token", "tok")
            putString("expires_in", "3600")
            putString("granted_scopes", "email,public_profile")
            putString("signed_request", signedRequest("{\"user_id\":\"u-9\"}"))
        }

        // The requested list holds only "asked", yet the assertions show that the token's
        // permissions come from the bundle's granted_scopes. The result is nullable, hence the !!
        // operator.
        val token = AbstractBridge.createAccessToken(mutableListOf("asked"), bundle, AccessTokenSource.WEB_VIEW, "app-1")!!

        assertEquals("tok", token.token)
        assertEquals("u-9", token.userId)
        assertEquals(setOf("email", "public_profile"), token.permissions)
        assertEquals(AccessTokenSource.WEB_VIEW, token.source)
    }

    @Test
    fun missingPartsGiveNoTokenOrAnError() {
        // An empty bundle gives null rather than an exception, even with a null permission list.
        assertNull(AbstractBridge.createAccessToken(null, Bundle(), AccessTokenSource.WEB_VIEW, "app-1"))
        // A token under the platform extra key but with no user id still gives null.
        val noUser = Bundle().apply { putString("com.facebook.platform.extra.ACCESS_TOKEN", "tok") }
        assertNull(AbstractBridge.accessTokenFromBundle(noUser, "app-1"))
        // A payload with no user_id throws FacebookException, and so does a value that is not one
        // signature and one Base64 payload.
        assertThrows(FacebookException::class.java) { AbstractBridge.parseUserIdFromSignedRequest(signedRequest("{}")) }
        assertThrows(FacebookException::class.java) { AbstractBridge.parseUserIdFromSignedRequest("a.b.c") }
    }

    @Test
    fun anErrorIsParsedWithItsNumberedEnums() {
        // The assertions below fix this mapping: category "Exception" becomes 3, handling
        // "unhandled" becomes 2, and source_type "flutter" becomes 5.
        val json = JsonParser.parseString(
            "{\"message\":\"boom\",\"source\":\"logger\",\"category\":\"Exception\",\"handling\":\"unhandled\"," +
                "\"source_type\":\"flutter\",\"is_crash\":true}"
        ).asJsonObject

        val error = AbstractBridge.parseErrorReport(json)

        assertEquals("boom", error.message)
        assertEquals(Base64Util.LOGGER, error.source)
        assertEquals(3, error.category)
        assertEquals(2, error.handling)
        assertEquals(5, error.sourceType)
        assertEquals(true, error.isCrash)
    }

    @Test
    fun aMissingRequiredFieldIsAParseError() {
        // Without a message, the error report throws JsonParseException instead of giving a
        // partial result. Connectivity without a status throws the same way.
        assertThrows(JsonParseException::class.java) {
            AbstractBridge.parseErrorReport(JsonParser.parseString("{\"source\":\"logger\"}").asJsonObject)
        }
        assertThrows(JsonParseException::class.java) {
            AbstractBridge.parseConnectivity(JsonParser.parseString("{\"interfaces\":[\"wifi\"]}").asJsonObject)
        }
    }

    @Test
    fun connectivityIsParsed() {
        // effective_type "4g" is parsed to the number 4, and the interfaces keep their JSON order.
        val json = JsonParser.parseString(
            "{\"status\":\"connected\",\"interfaces\":[\"wifi\",\"cellular\"],\"effective_type\":\"4g\"}"
        ).asJsonObject

        val connectivity = AbstractBridge.parseConnectivity(json)

        assertEquals(ConnectivityStatus.CONNECTED, connectivity.status)
        assertEquals(listOf(ConnectivityInterface.WIFI, ConnectivityInterface.CELLULAR), connectivity.interfaces)
        assertEquals(4, connectivity.effectiveType)
    }
}

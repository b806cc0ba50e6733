/*
 * Exercises PlatformAdapter, whose integer argument selects its role. Kinds 23, 24, 25 and 7
 * create JCA engines by algorithm name. As a request callback, kind 0 turns a JSON user record
 * into ProfileStore's current profile. Kinds 0 and 1 both reach the same shared preferences. Tests
 * that touch the profile or the preferences initialize SdkConfig with an app id first.
 */
package app.platform

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import social.ProfileStore
import social.SdkConfig
import javax.crypto.Cipher
import javax.crypto.Mac
import java.security.KeyFactory
import java.security.Signature

/** PlatformAdapter's roles as their callers use them. */
@RunWith(RobolectricTestRunner::class)
class PlatformAdapterTest {

    @Test
    fun engineFactoryKindPicksTheEngine() {
        // Each kind returns its own engine type for the given algorithm: Cipher, KeyFactory, Mac
        // and Signature.
        assertTrue(PlatformAdapter(23).getInstance("AES/GCM/NoPadding", null) is Cipher)
        assertTrue(PlatformAdapter(24).getInstance("RSA", null) is KeyFactory)
        assertTrue(PlatformAdapter(25).getInstance("HmacSHA256", null) is Mac)
        assertTrue(PlatformAdapter(7).getInstance("SHA256withRSA", null) is Signature)
    }

    @Test
    fun meRequestSetsTheCurrentProfile() {
        SdkConfig.initialize(RuntimeEnvironment.getApplication(), "app-1")
        val json = JSONObject()
            .put("id", "42")
            .put("first_name", "Ana")
            .put("name", "Ana Lima")
            .put("link", "https://example.org/ana")
        // onSuccess takes the response JSON; id, name and link become the profile's fields, while
        // first_name is not asserted.
        PlatformAdapter(0).onSuccess(json)
        val profile = ProfileStore.getInstance().currentProfile!!
        assertEquals("42", profile.id)
        assertEquals("Ana Lima", profile.name)
        assertEquals("https://example.org/ana", profile.linkUri.toString())
        // No "profile_picture": no picture Uri.
        assertNull(profile.pictureUri)
    }

    @Test
    fun tokenManagerIsCreatedOnce() {
        SdkConfig.initialize(RuntimeEnvironment.getApplication(), "app-3")
        // Two adapters of different kinds return the very same instance.
        val first = PlatformAdapter(0).sharedPreferences()
        assertSame(first, PlatformAdapter(1).sharedPreferences())
    }
}

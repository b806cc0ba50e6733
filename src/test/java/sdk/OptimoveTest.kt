/*
 * Robolectric tests of the core class built from ProductSettings. Its ids, user data and tenant
 * settings live in SharedPreferences, so a second construction in the same test reads what the
 * first one stored. setUserId and setUserEmail trim their input. They return the resulting user
 * info, or null when the value is already stored, and they persist only values that pass
 * validation.
 */
package sdk

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tenant.TenantConfig

/** The CRM SDK's core as it is constructed from its configuration, and its user calls. */
@RunWith(RobolectricTestRunner::class)
class OptimoveTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Only enabledProducts is carried over from the configuration.
     */
    private fun settings(config: SdkConfig) = ProductSettings().apply { enabledProducts = config.enabledProducts }

    private fun optimove() = Optimove(context, settings(SdkConfig("optimove-credentials", null)))

    @Test
    fun idsAndFirstVisitAreKeptAcrossConstructions() {
        val first = optimove()
        val second = optimove()
        // The 32-character visitor id made on the first construction is read back by the second
        // one, which also reports it as the initial visitor id.
        assertEquals(32, first.userInfo.visitorId.length)
        assertEquals(first.userInfo.visitorId, second.userInfo.visitorId)
        assertEquals(first.userInfo.visitorId, second.userInfo.initialVisitorId)
        assertEquals(first.userInfo.installationId, second.userInfo.installationId)
        assertEquals(first.userInfo.firstVisitTimestamp, second.userInfo.firstVisitTimestamp)
        assertTrue(first.initialized != null && first.executor.executorService != null)
    }

    @Test
    fun onlyMobileCredentialsLeaveTheCoreUnbuilt() {
        // With only mobile credentials, neither the executor nor corePrefs is built.
        val optimove = Optimove(context, settings(SdkConfig(null, "mobile-credentials")))
        assertNull(optimove.executor)
        assertNull(optimove.corePrefs)
        // SdkConfig refuses to be built with both credentials null.
        val noCredentials = runCatching { SdkConfig(null, null) }.exceptionOrNull()
        assertTrue(noCredentials is IllegalArgumentException)
    }

    @Test
    fun userIdGivesItsShaOneVisitorIdOnce() {
        val optimove = optimove()
        val initial = optimove.userInfo.initialVisitorId
        val result = optimove.setUserId("  user-42 ")
        // The id comes back trimmed, and the visitor id is derived from the trimmed value.
        assertEquals("user-42", result.userId)
        // the first 16 hex digits of SHA-1("user-42")
        assertEquals("685ec89afbc0d819", result.visitorId)
        assertEquals(initial, result.initialVisitorId)
        // Setting the id that is already stored changes nothing and returns null.
        assertNull(optimove.setUserId("user-42"))
        // A fresh instance reads the stored id from preferences.
        assertEquals("user-42", optimove().userInfo.userId)
    }

    @Test
    fun invalidUserIdsStoreNothing() {
        val optimove = optimove()
        val visitor = optimove.userInfo.visitorId
        assertEquals(visitor, optimove.setUserId("").visitorId)
        val long = "x".repeat(201)
        // A 201-character id is returned as given but is neither stored nor used for a new visitor
        // id.
        val tooLong = optimove.setUserId(long)
        assertEquals(long, tooLong.userId)
        assertEquals(visitor, tooLong.visitorId)
        assertNull(optimove().userInfo.userId)
    }

    @Test
    fun validEmailIsStoredAndInvalidIsOnlyReturned() {
        val optimove = optimove()
        // An address that fails validation is returned trimmed, but a fresh instance shows that
        // nothing was stored.
        assertEquals("bad@address", optimove.setUserEmail(" bad@address ").email)
        assertNull(optimove().userInfo.email)
        assertEquals("a.b@example.org", optimove.setUserEmail(" a.b@example.org").email)
        // Like the user id, the already-stored email returns null.
        assertNull(optimove.setUserEmail("a.b@example.org"))
        assertEquals("a.b@example.org", optimove().userInfo.email)
        assertNull(optimove.setUserEmail(null).email)
    }

    @Test
    fun tenantConfigIsSaved() {
        optimove().saveTenantConfig(TenantConfig(7, "token-1", "config-a"))
        val core = context.getSharedPreferences("com.optimove.sdk.core", Context.MODE_PRIVATE)
        // Each TenantConfig field lands under its own key in the "com.optimove.sdk.core"
        // preferences file.
        assertEquals(7, core.getInt("tenantId", 0))
        assertEquals("token-1", core.getString("token", null))
        assertEquals("config-a", core.getString("configName", null))
    }
}

/*
 * Checks how a TaggedHolder built over a StoreRegistry reads and appends in-app messages. The
 * registry holds only an InAppStore, and the messages are kept as an encrypted JSON array under
 * the "inApp" preference. Every holder uses the same SharedPreferences and the same AESCrypt with
 * "acc-1", so one holder's writes reach the next only through that preference.
 */
package app.holder

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.cryption.AESCrypt
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** CleverTap's in-app messages as TaggedHolder kind 12 reads and adds them. */
@RunWith(RobolectricTestRunner::class)
class InAppStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val config = CleverTapInstanceConfig.createInstance(context, "acc-1", "token-1")
    private val preferences = context.getSharedPreferences("inapp_test", Context.MODE_PRIVATE)
    private val crypt = AESCrypt()

    /**
     * Builds a new holder on each call, so nothing one holder caches carries over to the next; the
     * registry's other three stores are left null.
     */
    private fun holder(): TaggedHolder {
        val registry = StoreRegistry(null, null, null)
        registry.inAppStore = InAppStore(preferences, CryptRef(crypt, "acc-1"))
        return TaggedHolder(config, registry)
    }

    @Test
    fun addedInAppsAreKeptEncryptedAndMalformedOnesSkipped() {
        // Seeds the preference with one stored message, so the test shows that addInApps adds to
        // what is there rather than replacing it.
        preferences.edit().putString("inApp", crypt.encryptInternal("""[{"id":1}]""", "acc-1")).commit()
        // The string element is not a JSON object; the expected result shows it dropped, while ids
        // 2 and 3 keep their order after id 1.
        holder().addInApps(JSONArray("""[{"id":2}, "not an object", {"id":3}]"""))

        // A new holder reads them back from the preference.
        assertEquals("""[{"id":1},{"id":2},{"id":3}]""", holder().getInApps().toString())
    }

    @Test
    fun anEmptyReadIsCachedAndLaterPreferenceChangesAreNotReread() {
        val holder = holder()
        // The first read finds no preference and yields an empty array.
        assertEquals("[]", holder.getInApps().toString())
        // This is written only after the first read; the next read still gives [] because the
        // holder keeps what it read the first time.
        preferences.edit().putString("inApp", crypt.encryptInternal("""[{"id":9}]""", "acc-1")).commit()
        assertEquals("[]", holder.getInApps().toString())
    }
}

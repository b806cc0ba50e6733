package app.system

import android.content.Context
import android.net.ConnectivityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SystemServiceProviderTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun otherIndexesGiveTheContextsServices() {
        assertTrue(SystemServiceProvider(context, 4)(null) is ConnectivityManager)
        assertEquals(context.packageName, SystemServiceProvider(context, 5)(null))
        assertEquals(context.cacheDir.absolutePath, SystemServiceProvider(context, 9)(null))
    }
}

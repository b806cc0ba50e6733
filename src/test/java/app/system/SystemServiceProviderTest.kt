package app.system

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.NavController
import camera.CameraXInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.app.Activity

@RunWith(RobolectricTestRunner::class)
class SystemServiceProviderTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theCameraProviderTakesTheCameraAndTheApplicationContext() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val camera = object : CameraXInit {}
        val holder = SystemServiceProvider(activity, 0)(camera) as CameraProviderHolder
        assertSame(camera, holder.cameraX)
        assertSame(activity.applicationContext, holder.context)
    }

    @Test
    fun navigationStateIsRestoredFromTheSavedBundle() {
        val navigators = Bundle().apply { putString("n", "v") }
        val entry = NavBackStackEntryState("a")
        val saved = Bundle().apply {
            putBundle("android-support-nav:controller:navigatorState", navigators)
            putParcelableArray("android-support-nav:controller:backStack", arrayOf(entry))
            putIntArray("android-support-nav:controller:backStackDestIds", intArrayOf(7, 9))
            putStringArrayList("android-support-nav:controller:backStackIds", arrayListOf("x", null))
            putStringArrayList("android-support-nav:controller:backStackStates", arrayListOf("x"))
            putParcelableArray("android-support-nav:controller:backStackStates:x", arrayOf(entry))
            putBoolean("android-support-nav:controller:deepLinkHandled", true)
        }
        val controller = SystemServiceProvider(context, 1)(saved) as NavController
        assertSame(navigators, controller.navigatorState)
        assertSame(entry, controller.backStack!!.single())
        assertEquals(mapOf(7 to "x", 9 to null), controller.backStackIds)
        assertEquals(listOf(entry), controller.backStackStates["x"]!!.toList())
        assertTrue(controller.deepLinkHandled)

        val fresh = SystemServiceProvider(context, 1)(null) as NavController
        assertNull(fresh.navigatorState)
        assertFalse(fresh.deepLinkHandled)
    }

    @Test
    fun otherIndexesGiveTheContextsServices() {
        assertTrue(SystemServiceProvider(context, 4)(null) is ConnectivityManager)
        assertEquals(context.packageName, SystemServiceProvider(context, 5)(null))
        assertEquals(context.cacheDir.absolutePath, SystemServiceProvider(context, 9)(null))
    }
}

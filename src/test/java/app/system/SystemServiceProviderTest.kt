package app.system

import android.content.Context
import android.net.ConnectivityManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import camera.CameraXInit
import org.junit.Assert.assertEquals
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

    /** The controller with a graph of two screens, 1 (the start) and 2, on a navigator that keeps a back stack. */
    private fun withGraph(controller: NavController): NavController {
        val navigator = object : Navigator<NavDestination>() {
            override fun createDestination() = NavDestination("screen")
        }
        controller.navigatorProvider.addNavigator("screen", navigator)
        controller.graph = controller.createGraph(startDestination = 1) {
            destination(NavDestinationBuilder(navigator, 1))
            destination(NavDestinationBuilder(navigator, 2))
        }
        return controller
    }

    @Test
    fun navigationStateIsRestoredFromTheSavedBundle() {
        val saved = withGraph(NavController(context)).apply { navigate(2) }.saveState()
        val restored = withGraph(SystemServiceProvider(context, 1)(saved) as NavController)
        assertEquals(2, restored.currentDestination!!.id)
        assertEquals(1, restored.previousBackStackEntry!!.destination.id)

        val fresh = withGraph(SystemServiceProvider(context, 1)(null) as NavController)
        assertEquals(1, fresh.currentDestination!!.id)
    }

    @Test
    fun otherIndexesGiveTheContextsServices() {
        assertTrue(SystemServiceProvider(context, 4)(null) is ConnectivityManager)
        assertEquals(context.packageName, SystemServiceProvider(context, 5)(null))
        assertEquals(context.cacheDir.absolutePath, SystemServiceProvider(context, 9)(null))
    }
}

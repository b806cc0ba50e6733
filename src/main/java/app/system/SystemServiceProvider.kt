/*
 * Builds one of several Android context-derived objects, picked by the index fixed at
 * construction, through a single one-argument function. The argument is read only by index 0,
 * which stores a camera init object on a shared holder, and by index 1, which rebuilds a
 * navigation controller's saved state from a Bundle; all other indices ignore it. Callers must
 * pair each index with the type it returns and cast the result themselves.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.system

import android.content.Context
import android.hardware.SensorManager
import android.location.Geocoder
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.UserManager
import android.telephony.TelephonyManager
import androidx.navigation.NavBackStackEntryState
import androidx.work.F_2
import app.util.AppContextUtils
import camera.CameraXInit
import kotlin.jvm.internal.Lambda
import java.util.Locale

/**
 * Any index outside 0 to 10 falls through to the sensor manager branch.
 */
internal class SystemServiceProvider(private val context: Context, private val index: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (index) {
            0 -> {
                val cameraX = o as CameraXInit
                // The holder is one shared instance, so each call overwrites its cameraX and
                // context for everyone else holding it.
                val holder = CameraProviderHolder.instance
                holder.cameraX = cameraX
                holder.context = AppContextUtils.getApplicationContext(context)
                holder
            }
            1 -> {
                // Restores the navigation state saved in the bundle
                val bundle = o as Bundle?
                val navController = F_2.b(context)
                // A null bundle returns the controller from F_2.b untouched.
                if (bundle != null) {
                    // The class loader is set first so the parcelables read below can be
                    // unparceled into app classes.
                    bundle.classLoader = navController.context.classLoader
                    navController.navigatorState = bundle.getBundle("android-support-nav:controller:navigatorState")
                    navController.backStack = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.backStackStates
                    // Cleared before refilling so saved states never mix with entries already
                    // present.
                    backStackStates.clear()
                    val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val ids = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    // The arrays are matched by position: destIds[0] maps to ids[0], and so on, so
                    // ids must hold at least as many entries as destIds.
                    if (destIds != null && ids != null) {
                        var i = 0
                        for (destId in destIds) {
                            navController.backStackIds[destId] = ids[i]
                            i++
                        }
                    }
                    val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            // Each saved id keys its own parcelable array, and ids with no array
                            // are skipped.
                            val states = bundle.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                            if (states != null) {
                                val deque = ArrayDeque<NavBackStackEntryState>(states.size)
                                for (parcelable in states) {
                                    // The cast throws ClassCastException for any element that is
                                    // not a NavBackStackEntryState.
                                    deque.add(parcelable as NavBackStackEntryState)
                                }
                                backStackStates[id] = deque
                            }
                        }
                    }
                    navController.deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                navController
            }
            2 -> context.packageManager!!
            3 -> context.contentResolver!!
            // Indices 4, 6 and 7 use as? and yield null when the service is missing; 10 and else
            // throw instead.
            4 -> context.getSystemService("connectivity") as? ConnectivityManager
            5 -> context.applicationInfo!!.packageName!!
            6 -> context.getSystemService("location") as? LocationManager
            7 -> context.getSystemService("phone") as? TelephonyManager
            // Always uses Locale.US, whatever the device locale is.
            8 -> Geocoder(context, Locale.US)
            9 -> context.cacheDir!!.absolutePath!!
            10 -> context.getSystemService("user")!! as UserManager
            else -> context.getSystemService("sensor")!! as SensorManager
        }
    }
}

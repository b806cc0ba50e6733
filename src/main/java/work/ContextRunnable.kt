/*
 * Registers a broadcast receiver for connectivity changes and, on each broadcast, turns the active
 * network into a small integer code that it passes to the TaskGate. Each call to run registers a
 * new receiver. networkType can also be called on its own. It reads the ConnectivityManager afresh
 * on every call, so the level follows whichever network is active when the broadcast arrives.
 */
package work

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.task.TaskGate

/**
 * Kind 4, the one built, starts a network-type observer ([target], a TaskGate): it listens for
 * connectivity changes and sets the gate's level to each new network type.
 */
class ContextRunnable(private val context: Context?, private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        // The cast throws ClassCastException if target is not a TaskGate, and it does so before
        // any receiver is registered.
        val gate = target as TaskGate
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Uses the context the broadcast delivers, not the constructor's; for example,
                // joining wifi gives 2 and losing every connection gives 1.
                gate.setLevel(networkType(context))
            }
        }
        // The filter holds only CONNECTIVITY_ACTION, so onReceive runs just for connectivity
        // broadcasts.
        context!!.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    companion object {
        // 0 unknown, 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G, 6 other cellular, 7 ethernet, 8 other.
        @Suppress("DEPRECATION")
        fun networkType(context: Context): Int {
            // A missing connectivity service gives 0 before any network is examined.
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return 0
            val info = manager.activeNetworkInfo
            // No active network, or one still connecting, counts as offline.
            if (info == null || !info.isConnected) {
                return 1
            }
            return when (info.type) {
                ConnectivityManager.TYPE_WIFI -> 2
                ConnectivityManager.TYPE_ETHERNET -> 7
                // Plain, DUN and HIPRI mobile types are all classified by subtype, so LTE over
                // TYPE_MOBILE_HIPRI still gives 5.
                ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI ->
                    when (info.subtype) {
                        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
                        TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> 3
                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4
                        // Subtypes not listed here, such as NETWORK_TYPE_UNKNOWN or NR, fall to 6.
                        TelephonyManager.NETWORK_TYPE_LTE -> 5
                        else -> 6
                    }
                else -> 8
            }
        }
    }
}

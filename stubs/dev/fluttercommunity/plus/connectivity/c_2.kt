// Stand-in for the connectivity_plus Flutter plugin's Android side (its Android code is not served): its network stream.
package dev.fluttercommunity.plus.connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.EventChannel
import work.constraints.ConnectivityNetworkCallback

/**
 * The connectivity plugin's stream: once Dart listens, each network change sends the device's
 * connection types ("wifi", "mobile", ..., or "none") to the listener, posted on the main thread ([c]).
 */
class c_2(private val connectivityManager: ConnectivityManager) {
    @JvmField
    val c: Handler = Handler(Looper.getMainLooper())

    private var events: EventChannel.EventSink? = null

    fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        this.events = events
        connectivityManager.registerDefaultNetworkCallback(ConnectivityNetworkCallback(this, 1))
        sendEvent(connectionTypes())
    }

    fun sendEvent(types: List<String>) {
        events?.success(types)
    }

    /** The transports of the active network. */
    fun connectionTypes(): List<String> {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return listOf("none")
        val types = ArrayList<String>()
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) types.add("wifi")
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) types.add("ethernet")
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) types.add("vpn")
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) types.add("mobile")
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) types.add("bluetooth")
        if (types.isEmpty() && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            types.add("other")
        }
        return if (types.isEmpty()) listOf("none") else types
    }
}

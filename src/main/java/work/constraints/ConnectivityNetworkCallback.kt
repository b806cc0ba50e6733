/*
 * Forwards network callbacks to an owner chosen by the type code passed at construction, casting
 * owner to the matching class on each event. Type 0 logs and updates an AppLaunchTracker, type 1
 * posts b_2 onto the owner's c, and type 2 refreshes a PayloadHolder; events a type does not
 * handle fall back to the platform defaults.
 */
package work.constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.work.Logger
import app.plugins.core.PayloadHolder
import dev.fluttercommunity.plus.connectivity.b_2
import dev.fluttercommunity.plus.connectivity.c_2

class ConnectivityNetworkCallback(val owner: Any, private val type: Int) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (type) {
            1 -> {
                val plugin = owner as c_2
                plugin.c.post(b_2(plugin, 0))
            }

            2 -> {
                val plugin = owner as PayloadHolder
                PayloadHolder.refreshNetworkState(plugin, network, true)
            }

            else -> super.onAvailable(network)
        }
    }

    /**
     * Every type other than 0 and 1 reaches the PayloadHolder branch here, so such types need a
     * PayloadHolder owner.
     */
    override fun onLost(network: Network) {
        when (type) {
            0 -> {
                // Recomputes the startup type from the tracker's own state, not from the lost
                // network.
                Logger.get().debug(StartupType.TAG, "Network connection lost")
                (owner as AppLaunchTracker).let { it.update(StartupType.fromState(it.state)) }
            }

            1 -> {
                val plugin = owner as c_2
                plugin.c.post(b_2(plugin, 1))
            }

            else -> {
                val plugin = owner as PayloadHolder
                PayloadHolder.refreshNetworkState(plugin, network, false)
            }
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities
    ) {
        when (type) {
            0 -> {
                Logger.get().debug(StartupType.TAG, "Network capabilities changed: $capabilities")
                (owner as AppLaunchTracker).let { it.update(StartupType.fromState(it.state)) }
            }

            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }
}

package app.plugins.core

import android.net.Network
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The keyboard channel's handler slot; also the networks that are up ([networks]), as the network
 * callback reports them.
 */
class PayloadHolder {
    @JvmField
    val networks: MutableSet<Network> = CopyOnWriteArraySet()

    companion object {
        @JvmStatic
        fun refreshNetworkState(holder: PayloadHolder, network: Network, available: Boolean) {
            if (available) holder.networks.add(network) else holder.networks.remove(network)
        }
    }
}

// Stand-in for the connectivity_plus Flutter plugin's Android side (its Android code is not served): its network stream.
package dev.fluttercommunity.plus.connectivity

/** Sends a network change to [plugin]'s listener: 0 the active network's types, 1 the loss of connection. */
class b_2(private val plugin: c_2, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> plugin.sendEvent(plugin.connectionTypes())
            else -> plugin.sendEvent(listOf("none"))
        }
    }
}

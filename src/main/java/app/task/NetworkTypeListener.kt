package app.task

/** Told the network type each time it changes. */
fun interface NetworkTypeListener {
    fun onNetworkTypeChanged(networkType: Int)
}

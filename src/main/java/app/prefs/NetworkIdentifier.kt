package app.prefs

/** Tells what network the device is on. */
interface NetworkIdentifier {
    fun info(): NetworkInfo
}

/** A network kind with its [code]. */
class NetworkInfo(val code: Int)

package app.calls

import android.location.LocationManager

/** Kind 15: the names of the enabled location providers. */
class ProviderQuery(private val manager: LocationManager, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = manager.getProviders(true)
}

/*
 * Listens for NsdManager registration results and calls ConsentService.reportRegistrationFailure
 * with the stored callback string when registration fails or when the service is registered under
 * a name other than the one requested; unregistration callbacks do nothing.
 */
package nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

internal class RegistrationListener(
    val serviceName: String,
    val registrationCallback: String
) : NsdManager.RegistrationListener {
    override fun onServiceRegistered(info: NsdServiceInfo) {
        // A different name means the requested one was not registered
        if (serviceName != info.serviceName) {
            ConsentService.reportRegistrationFailure(registrationCallback)
        }
    }
    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {

        ConsentService.reportRegistrationFailure(registrationCallback)
    }
    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
    }
    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
    }
}

package privacy

import consent.ConsentListener

/** Where the user's tracking consent is read, and whom it tells when the consent changes. */
interface ConsentSource {
    fun getConsent(): TrackingConsent

    fun registerCallback(callback: ConsentListener)
}

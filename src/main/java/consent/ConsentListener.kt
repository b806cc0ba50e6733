package consent

/** Told of each change of the user's tracking consent. */
interface ConsentListener {
    fun onConsentChanged(previousConsent: ConsentStatus, newConsent: ConsentStatus)
}

package consent

/** The user's consent to tracking: the SDK's one consent type. */
typealias ConsentStatus = privacy.TrackingConsent
